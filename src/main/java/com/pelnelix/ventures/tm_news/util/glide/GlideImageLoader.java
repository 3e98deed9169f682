/*
 * Banner image loader that fetches each slide with Glide, using the default news icon as both
 * placeholder and error image. Slides created after setRadius(true) get their corners clipped to
 * an 8 dp rounded outline. The flag is read only in createImageView, so it must be set before the
 * banner builds its views.
 */
package com.pelnelix.ventures.tm_news.util.glide;

import android.content.Context;
import android.graphics.Outline;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tools.TMDensity;
import com.youth.banner.loader.ImageLoader;

/**
 * banner 加载图片适配器,可以自己选择图片加载方案,推荐Glide
 */
public class GlideImageLoader extends ImageLoader {

    /**
     * 设置Banner图片是否添加圆角
     * radius = true 添加圆角
     * default radius = false
     */
    private boolean radius;

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_news_icon_default)
                .error(R.drawable.ic_news_icon_default);
        // Integer paths are loaded as drawable resource ids, and every other path is cast to
        // String, so paths of any other type fail here.
        if(path instanceof Integer){
            Glide.with(context).load((Integer)path).apply(options).into(imageView);
        }else{
            Glide.with(context).load((String)path).apply(options).into(imageView);
        }
        Log.i("banner",hashCode()+""+radius+"  "+path);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        if (radius) {
            imageView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Computed on each outline request, so the rounded rectangle follows the
                    // view's current width and height.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), TMDensity.dipToPx(context, 8.0f));
                }
            });
            imageView.setClipToOutline(true);
        }
        return imageView;
    }


    public boolean getRadius() {
        return radius;
    }

    public void setRadius(boolean radius) {
        this.radius = radius;
        Log.i("banner",hashCode()+"setRadius："+radius);
    }
}
