// Stands in for ShareSDK's QQ platform (vendor SDK, not served).
package cn.sharesdk.framework;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
