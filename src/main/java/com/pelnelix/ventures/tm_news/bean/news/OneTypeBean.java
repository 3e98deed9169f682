/*
 * Wraps a column-list result: a ConfigBean with page-wide comment and logo settings, next to the
 * list of top-level ColumnBean entries.
 */
package com.pelnelix.ventures.tm_news.bean.news;

import java.util.List;

public class OneTypeBean {

    private ConfigBean config;
    /**
     * Left null when it is never set, so read it with a null check.
     */
    private List<ColumnBean> list;

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public List<ColumnBean> getList() {
        return list;
    }

    public void setList(List<ColumnBean> list) {
        this.list = list;
    }

    /**
     * Static, so it can be created on its own without an enclosing OneTypeBean.
     */
    public static class ConfigBean {

        /**
         * close_comment : 1
         * comment_show_rule : 1
         */

        private int close_comment;//关闭评论：1开启 2关闭
        private int comment_show_rule;//1评论显示对 2默认显示
        /**
         * Stored as text; nothing here checks or loads it.
         */
        private String logo;

        public int getClose_comment() {
            return close_comment;
        }

        public void setClose_comment(int close_comment) {
            this.close_comment = close_comment;
        }

        public int getComment_show_rule() {
            return comment_show_rule;
        }

        public void setComment_show_rule(int comment_show_rule) {
            this.comment_show_rule = comment_show_rule;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }

}
