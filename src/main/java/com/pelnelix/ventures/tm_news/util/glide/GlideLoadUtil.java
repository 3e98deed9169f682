/*
 * Loads network images into ImageViews with Glide, showing the default news icon while loading and
 * on failure. The four load overloads all end in the five-argument one, which can crop to a circle
 * and reports the outcome through LoadPictureListener. A main-thread Handler offers a second path:
 * a message carrying an ImageView, its size and a URL is loaded at exactly that size, using the
 * application context that the last load call stored.
 */
package com.pelnelix.ventures.tm_news.util.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.pelnelix.ventures.GlideApp;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;

public class GlideLoadUtil {

    /**
     * Overwritten on every load call, so the handler loads with the application context of whichever
     * caller came last.
     */
    private static Context mContext;

    /**
     * Expects msg.obj to be the ImageView, arg1 and arg2 its width and height, and the URL under
     * "imageUrl" in the data bundle. Only load sets mContext, so at least one load call must
     * happen before a message arrives.
     */
    private static final Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //msg.arg1 imageView宽度
            //msg.arg2 imageView高度

            ImageView imageView=(ImageView)msg.obj;
            int imageWidth=msg.arg1;
            int imageHeight=msg.arg2;
            Bundle bundle=msg.getData();
            String imageUrl=bundle.getString("imageUrl");

            //按ImageView高宽加载图片
            RequestOptions options = new RequestOptions().override(imageWidth, imageHeight);

            GlideApp.with(mContext)
                    .load(imageUrl)
                    .apply(options)
                    .into(imageView);

        }
    };

    public static void load(Context context, String imageUrl, final ImageView imageView){
        load(context,imageUrl,imageView,false,null);
    }

    public static void load(Context context, String imageUrl, final ImageView imageView, boolean circleCrop){
        load(context,imageUrl,imageView,circleCrop,null);
    }

    public static void load(Context context, String imageUrl, final ImageView imageView,final LoadPictureListener loadPictureListener){
        load(context,imageUrl,imageView,false,loadPictureListener);
    }

    public static void load(Context context, String imageUrl, final ImageView imageView, boolean circleCrop,final LoadPictureListener loadPictureListener){
        // Stored before the request so the handler path has a context that is not tied to any
        // single activity.
        mContext = context.getApplicationContext();
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_news_icon_default)
                .error(R.drawable.ic_news_icon_default);
        if (circleCrop){
            options = options.circleCrop();
        }

        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // The view is reset here as well as through the error option, and CENTER_CROP
                // makes the fallback icon fill the view.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(R.drawable.ic_news_icon_default);
                if (loadPictureListener != null) {
                    loadPictureListener.onLoadFailed();
                }
                if (e != null) {
                    e.printStackTrace();
                    TMLog.i("GlideLoadUtil", "图片加载失败：" + e.getMessage());
                } else {
                    TMLog.i("GlideLoadUtil", "图片加载失败");
                }
                // Returning false lets Glide continue with its own failure handling, so the target
                // still receives the error drawable.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (loadPictureListener != null) {
                    loadPictureListener.onLoadSuccess();
                }
                // False passes the drawable on to the target as usual, so the listener only
                // observes.
                return false;
            }
        };

        GlideApp.with(context)
                .load(imageUrl)
                .apply(options)
                .addListener(listener)
                .into(imageView);

    }

    public interface LoadPictureListener{
        void onLoadSuccess();
        void onLoadFailed();
    }

}
