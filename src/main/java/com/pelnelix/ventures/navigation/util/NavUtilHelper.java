/*
 * Exposes a static check that tells whether a link should open in the new H5 container, and hands
 * the work to StringUtil's shared instance.
 */
package com.pelnelix.ventures.navigation.util;

import com.pelnelix.ventures.tm_news.util.StringUtil;

public class NavUtilHelper {

    /**
     * 链接带isNewJS=1（或isnewjs=1）时用新的H5容器打开。
     */
    public static boolean isNewJS(String url) {
        return StringUtil.getInstance().isNewJS(url);
    }
}
