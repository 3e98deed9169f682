/*
 * Reads and parses the bundled JSON on every call, with no caching. Try-with-resources closes the
 * reader, and a missing or unreadable asset is rethrown as IllegalStateException.
 */
package com.pelnelix.ventures;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tools.GsonUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * 随应用发布的配置 assets/config/app_config.json：主题色和底部导航。
 */
public class AppConfig {

    public static JsonObject read(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("config/app_config.json"), StandardCharsets.UTF_8)) {
            return GsonUtil.gson.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("config/app_config.json", e);
        }
    }
}
