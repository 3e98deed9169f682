// Stands in for ShareSDK's Weibo platform (vendor SDK, not served).
package cn.sharesdk.framework;

public class Weibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}
