/*
 * Singleton that returns the built-in crop suffix for an image type. Every type currently yields
 * the empty string, which callers take as the signal to use the configured style.
 */
package com.pelnelix.ventures.tools;

/**
 * 内置的图片裁剪后缀。没有内置样式时返回空串，由调用方改用配置里的样式。
 */
public class TMPictureCompressionUtils {

    private static final TMPictureCompressionUtils instance = new TMPictureCompressionUtils();

    public static TMPictureCompressionUtils getInstance() {
        return instance;
    }

    public String getImageSuffix(int type) {
        return "";
    }
}
