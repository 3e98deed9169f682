/*
 * Gson target for a response's integer code and its msg text.
 */
package org.quavetor.app.model;

import com.google.gson.annotations.SerializedName;

public class BaseResult {


    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String message;

}
