/*
 * Implements the picker's image engine with Glide. Every request becomes one Glide load straight
 * into the given view, so Glide handles caching and cancellation tied to the context.
 */
package com.pelnelix.ventures.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * 选图界面用Glide 4加载缩略图和大图。
 */
public class Glide4Engine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // A thumbnail loads as a bitmap, square at resize by resize, center-cropped to fill it,
        // and shows the picker's placeholder until the bitmap arrives.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // A preview keeps the whole picture: fitCenter scales it inside resizeX by resizeY without
        // cropping, and no placeholder is set.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions().override(resizeX, resizeY).fitCenter())
                .into(imageView);
    }
}
