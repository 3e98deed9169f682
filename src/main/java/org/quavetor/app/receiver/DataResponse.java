/*
 * Callback contract receiving either a success message or an error message.
 */
package org.quavetor.app.receiver;

public interface DataResponse {
    void onSuccess(String returnMsg);

    void onFailer(String errorMsg);
}
