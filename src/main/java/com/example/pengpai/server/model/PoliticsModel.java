/*
 * Declares one operation that delivers its result through a string callback instead of returning
 * it.
 */
package com.example.pengpai.server.model;

import com.pelnelix.ventures.api.callback.RxStringCallback;

public interface PoliticsModel {

    /**
     * The implementation wraps this callback in an RxSubscriber for the index-style request.
     */
    void getIndexStyle(RxStringCallback main);
}
