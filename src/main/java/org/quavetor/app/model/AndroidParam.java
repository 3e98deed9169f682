/*
 * Gson target for three string fields; the JSON key disclose_type fills the field named type.
 */
package org.quavetor.app.model;

import com.google.gson.annotations.SerializedName;

public class AndroidParam {

    @SerializedName("disclose_type")
    public String type;

    @SerializedName("newsId")
    public String newsId;

    @SerializedName("specID")
    public String specID;

}
