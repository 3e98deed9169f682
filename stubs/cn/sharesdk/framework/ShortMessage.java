// Stands in for ShareSDK's ShortMessage platform (vendor SDK, not served).
package cn.sharesdk.framework;

public class ShortMessage extends Platform {

    public static final String NAME = "ShortMessage";

    @Override
    public String getName() {
        return NAME;
    }
}
