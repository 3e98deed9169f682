/*
 * Holds the text that TMShareUtil.shareText sends as a plain-text share.
 */
package com.pelnelix.ventures.share.bean;

/**
 * 分享一段文字。
 */
public class TMTextShare {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
