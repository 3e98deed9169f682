// Stands in for ShareSDK's WechatMoments platform (vendor SDK, not served).
package cn.sharesdk.framework;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
