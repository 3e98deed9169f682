/*
 * Mirrors one page of a subject's articles as private fields read through getters, so only a
 * reflective JSON reader can fill them; browse alone can be changed afterwards.
 */
package hlhj.fhp.special.javabean;

import java.util.List;

/**
 * 一个专题的一页文章：code 为 1 时成功，data 含专题封面图与文章列表。
 */
public class SpecialDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String subject_thumb;
        private List<ArticleBean> article;

        public String getSubject_thumb() {
            return subject_thumb;
        }

        public List<ArticleBean> getArticle() {
            return article;
        }

        public static class ArticleBean {
            private int id;
            private String thumb;
            private String title;
            private int browse;
            /** 发布时间，秒级时间戳。 */
            private String create_at;

            public int getId() {
                return id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public int getBrowse() {
                return browse;
            }

            /**
             * The only setter: the view count can be updated in place, while every other field
             * keeps what the reply gave.
             */
            public void setBrowse(int browse) {
                this.browse = browse;
            }

            /**
             * Returned as a string, so it must be parsed to a long before TimeUtil.timeStampToMD
             * can format it.
             */
            public String getCreate_at() {
                return create_at;
            }
        }
    }
}
