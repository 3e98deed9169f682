/*
 * Lets the news code reach the app's shared Gson through this package.
 */
package com.pelnelix.ventures.tm_news.util;

import com.google.gson.Gson;

/**
 * 新闻模块用的Gson，与com.pelnelix.ventures.tools.GsonUtil是同一个实例。
 */
public class GsonUtil {

    public static Gson gson = com.pelnelix.ventures.tools.GsonUtil.gson;
}
