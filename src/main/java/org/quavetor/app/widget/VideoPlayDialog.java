/*
 * Full-screen dialog that pages through a list of image URLs, loading each one with Glide into a
 * zoomable PhotoView and showing a "current/total" counter. init inflates the layout, attaches the
 * pager to an inner adapter that reads the shared imageUrls list, and registers a page listener
 * that refreshes the counter. Callers fill the list through the chainable setImages methods, which
 * copy the URLs in, notify the adapter and jump to the chosen page. Tapping an image dismisses the
 * dialog.
 */
package org.quavetor.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.quavetor.app.R;

public class VideoPlayDialog extends Dialog {

    private Context context;
    private TextView tvPosition;
    private ViewPager vpImages;
    private ImageAdapter imageAdapter;
    /**
     * The adapter and the page listener both read this list. setImages replaces its contents but
     * keeps the same list instance.
     */
    private List<String> imageUrls = new ArrayList<>();
    private boolean canSave = true;

    public VideoPlayDialog(Context context) {
        super(context, R.style.FullScreenStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_image_detail, null);
        imageAdapter = new ImageAdapter();
        tvPosition = (TextView)view.findViewById(R.id.tv_position);
        vpImages = (ViewPager)view.findViewById(R.id.vp_content);
        vpImages.setAdapter(imageAdapter);
        vpImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Field initialisers run before the constructor body, so onPageChangeListener is already
        // assigned when init calls this.
        vpImages.addOnPageChangeListener(onPageChangeListener);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initWindow();
    }

    /**
     * Makes the dialog window fill the screen in both directions and applies the open and close
     * animation style.
     */
    private void initWindow() {
        Window window = getWindow();
        if(window != null)
        {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.ImageDetailAnimStyle);
        }
    }

    public void setCanSave(boolean canSave){
        this.canSave = canSave;
    }

    public VideoPlayDialog setImage(String imageUrl){
        // Wraps the URL in a one-element list; setImages copies its contents into imageUrls.
        setImages(Collections.singletonList(imageUrl));
        return this;
    }

    public VideoPlayDialog setImages(List<String> imageUrls){
        setImages(imageUrls, 0);
        return this;
    }

    /**
     * Null or empty input is ignored and leaves the previous images and counter in place. The
     * counter is hidden for a single image; with three URLs and position 1 it reads 2/3.
     */
    public VideoPlayDialog setImages(List<String> imageUrls, int selectedPosition){
        if(imageUrls != null && imageUrls.size() > 0){
            this.imageUrls.clear();
            this.imageUrls.addAll(imageUrls);
            // The adapter is notified before setCurrentItem so the pager has the new page count
            // when it selects the page.
            imageAdapter.notifyDataSetChanged();
            vpImages.setCurrentItem(selectedPosition);
            tvPosition.setVisibility(imageUrls.size() > 1 ? View.VISIBLE : View.GONE);
            tvPosition.setText((selectedPosition + 1) + "/" + imageUrls.size());
        }
        return this;
    }

    public interface OnDeleteListener{
        void onDelete(int position);
    }

    class ImageAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own root view, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with attachToRoot false because the adapter adds the view to the container
            // itself below.
            View view = LayoutInflater.from(context).inflate(R.layout.item_image, container, false);
            final PhotoView ivImage = (PhotoView)view.findViewById(R.id.iv_image);
            final ProgressBar pbLoading = (ProgressBar)view.findViewById(R.id.pb_loading);
            // Turns on the PhotoView's zoom gestures for this page.
            ivImage.enable();
            loadImage(ivImage, pbLoading, position);
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            container.addView(view);
            return view;
        }

        private void savePic(String imageUrl) {
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same root view that instantiateItem added for this position.
            container.removeView((View) object);
        }

        private void loadImage(final ImageView imageView, final ProgressBar progressBar, int position) {
            // The spinner shows until Glide reports success or failure. Both callbacks return
            // false, so Glide still puts the result or error drawable into the view itself.
            progressBar.setVisibility(View.VISIBLE);
            Glide.with(context).load(imageUrls.get(position)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(imageView);
        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Positions are zero-based, so the counter adds one; page 0 of 4 reads 1/4.
            tvPosition.setText((position + 1) + "/" + imageUrls.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
