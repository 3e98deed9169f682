/*
 * Banner image loader that uses the generated GlideApp API, with the default icon as placeholder.
 * Resource ids load as they are, while String paths also get the options from
 * ImageUtils.createOption(8). Unlike GlideImageLoader, it sets no error image and has no corner
 * flag.
 */
package com.pelnelix.ventures.tm_news.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.pelnelix.ventures.GlideApp;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.util.ImageUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoaderOther extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if(path instanceof Integer){
            GlideApp.with(context)
                    .load((Integer)path)
                    .placeholder(R.drawable.ic_news_icon_default)
                    .into(imageView);
        }else{
            GlideApp.with(context)
                    .load((String)path)
                    .apply(ImageUtils.createOption(8))
                    .placeholder(R.drawable.ic_news_icon_default)
                    .into(imageView);
        }
    }

}
