/*
 * Describes one template group by id, introduction and title, read from the annotated keys. The id
 * is a String, and Gson also accepts a JSON number there, so 12 is stored as "12". All three
 * fields are null when their keys are absent.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

import com.google.gson.annotations.SerializedName;

public class TranscodingTemplateBean {
    @SerializedName("template_groupId")
    private String templateGroupId;//模板组id

    @SerializedName("template_intro")
    private String templateIntro;//模板组介绍

    @SerializedName("title")
    private String title;//模板组标题

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTemplateGroupId() {
        return templateGroupId;
    }

    public void setTemplateGroupId(String templateGroupId) {
        this.templateGroupId = templateGroupId;
    }

    public String getTemplateIntro() {
        return templateIntro;
    }

    public void setTemplateIntro(String templateIntro) {
        this.templateIntro = templateIntro;
    }
}
