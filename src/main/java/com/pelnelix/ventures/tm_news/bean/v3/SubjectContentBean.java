/*
 * Holds one subject column: its name, its article ids as a single string, and the parsed
 * NewArticleListBean list. There are no annotations, so Gson matches JSON keys to the snake_case
 * field names directly. As a MultiItemEntity it always reports view type 0.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SubjectContentBean implements MultiItemEntity, Serializable {
    private String column_name;
    private String article_ids;
    private List<NewArticleListBean> article_content;

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getArticle_ids() {
        return article_ids;
    }

    public void setArticle_ids(String article_ids) {
        this.article_ids = article_ids;
    }

    public List<NewArticleListBean> getArticle_content() {
        return article_content;
    }

    public void setArticle_content(List<NewArticleListBean> article_content) {
        this.article_content = article_content;
    }


    @Override
    public int getItemType() {
        return 0;
    }
}
