package com.pelnelix.ventures.tm_news.widget.gallery;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.GalleryBean;

import java.util.List;

/**
 * The gallery's pages: one zoomable photo per gallery image, loaded from its img_url.
 */
public class MyImageAdapter extends PagerAdapter {

    private final List<GalleryBean> images;
    private final Activity activity;

    public MyImageAdapter(List<GalleryBean> images, Activity activity) {
        this.images = images;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        GalleryBean image = images.get(position);
        if (image != null) {
            Glide.with(activity).load(image.getImg_url()).placeholder(R.drawable.ic_news_icon_default).into(photoView);
        }
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
