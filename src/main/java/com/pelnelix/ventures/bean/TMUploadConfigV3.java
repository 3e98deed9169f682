/*
 * Gson bean for upload configuration version 3; the client template group id sits at
 * template.video_client_template.template_group_id, and each level is null when the JSON lacks it.
 */
package com.pelnelix.ventures.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 上传配置V3：转码方式（1、2服务端转码，3点播）、是否客户端转码、点播模板。
 */
public class TMUploadConfigV3 {

    /**
     * Reads 0 when transcode_type is absent.
     */
    @SerializedName("transcode_type")
    private int transcodeType;
    /**
     * An int flag, not a boolean; 0 when the key is absent.
     */
    @SerializedName("is_video_client_transcode")
    private int isVideoClientTranscode;
    private Template template;

    public int getTranscodeType() {
        return transcodeType;
    }

    public int getIsVideoClientTranscode() {
        return isVideoClientTranscode;
    }

    public Template getTemplate() {
        return template;
    }

    public static class Template {
        @SerializedName("video_client_template")
        private VideoClientTemplate videoClientTemplate;

        public VideoClientTemplate getVideoClientTemplate() {
            return videoClientTemplate;
        }
    }

    public static class VideoClientTemplate {
        @SerializedName("template_group_id")
        private String templateGroupId;

        public String getTemplateGroupId() {
            return templateGroupId;
        }
    }
}
