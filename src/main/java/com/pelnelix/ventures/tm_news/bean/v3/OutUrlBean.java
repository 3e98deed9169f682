/*
 * Read-only link-article content. The receiver branches on url_mode and reads the nested bean that
 * matches. nativeInfo and noNativeInfo are objects here, unlike AppletBean's string nativeInfo.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

/**
 * The content of a link article: url_mode 1 outer url, 3 native page (nativeInfo), 4 third-party
 * page (noNativeInfo); article_info names an article to open instead; param is passed on as it
 * came (object or string).
 */
public class OutUrlBean {

    private int url_mode;
    private String out_url;
    private ArticleInfoBean article_info;
    /**
     * Typed as Object, so either an object or a string is accepted. Callers must check the runtime
     * type before use.
     */
    private Object param;
    private NativeInfoBean nativeInfo;
    private NoNativeInfoBean noNativeInfo;

    public int getUrl_mode() {
        return url_mode;
    }

    public String getOut_url() {
        return out_url;
    }

    public ArticleInfoBean getArticle_info() {
        return article_info;
    }

    public Object getParam() {
        return param;
    }

    public NativeInfoBean getNativeInfo() {
        return nativeInfo;
    }

    public NoNativeInfoBean getNoNativeInfo() {
        return noNativeInfo;
    }

    /** The article a link opens. */
    public static class ArticleInfoBean {
        private String article_id;
        /**
         * A string here, while PBean keeps articleMode as an int, so it must be converted when
         * passed on.
         */
        private String article_mode;

        public String getArticle_id() {
            return article_id;
        }

        public String getArticle_mode() {
            return article_mode;
        }
    }

    /** A native page. */
    public static class NativeInfoBean {
        private String android_info;

        public String getAndroid_info() {
            return android_info;
        }
    }

    /** A third-party page: its index url, or its Android page. */
    public static class NoNativeInfoBean {
        private String index_url;
        private String android_info;

        public String getIndex_url() {
            return index_url;
        }

        public String getAndroid_info() {
            return android_info;
        }
    }
}
