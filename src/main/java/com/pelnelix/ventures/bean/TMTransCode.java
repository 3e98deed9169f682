/*
 * Gson bean for the transcoding configuration; either part may be missing from the JSON, and its
 * getter then returns null.
 */
package com.pelnelix.ventures.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 转码配置：旧版的type.trans_code_type，新版的upload_config_v3（有它时以它为准）。
 */
public class TMTransCode {

    private Type type;
    @SerializedName("upload_config_v3")
    private TMUploadConfigV3 uploadConfigV3;

    public Type getType() {
        return type;
    }

    public TMUploadConfigV3 getUploadConfigV3() {
        return uploadConfigV3;
    }

    public static class Type {
        /**
         * Reads 0 when trans_code_type is absent.
         */
        @SerializedName("trans_code_type")
        private int transCodeType;

        public int getTransCodeType() {
            return transCodeType;
        }
    }
}
