/*
 * Read-only link-article content filled by deserialization. The receiver chooses between
 * subscription, column and link by reading the ids and url_mode.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

/**
 * The content of an applet/third-party-tag article: a subscription or column to open, or a link
 * (url_mode 2 outer url, 3 native page, 4 third-party page, 5 mini program); nativeInfo is a JSON
 * string of a ModuleInfo.
 */
public class AppletBean {

    private int subscribe_id;
    private int type_id;
    private String type_name;
    /**
     * Defaults to 0 when the JSON omits it, which matches none of the listed modes.
     */
    private int url_mode;
    private String out_url;
    /**
     * A JSON string, not an object, so it has to be parsed a second time into ModuleInfo.
     */
    private String nativeInfo;
    private String param;

    public int getSubscribe_id() {
        return subscribe_id;
    }

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public int getUrl_mode() {
        return url_mode;
    }

    public String getOut_url() {
        return out_url;
    }

    public String getNativeInfo() {
        return nativeInfo;
    }

    public String getParam() {
        return param;
    }

    /** The page a native/third-party link opens. */
    public static class ModuleInfo {
        private String android_info;
        private String index_url;

        public String getAndroid_info() {
            return android_info;
        }

        public String getIndex_url() {
            return index_url;
        }
    }
}
