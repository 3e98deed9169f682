// Stands in for ShareSDK's QZone platform (vendor SDK, not served).
package cn.sharesdk.framework;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }
}
