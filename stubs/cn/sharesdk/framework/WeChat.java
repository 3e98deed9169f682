// Stands in for ShareSDK's WeChat platform (vendor SDK, not served).
package cn.sharesdk.framework;

public class WeChat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
