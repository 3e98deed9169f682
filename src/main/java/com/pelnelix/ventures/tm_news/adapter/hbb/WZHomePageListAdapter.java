/*
 * Shows home-page banners in a RecyclerView: position 0 gets a tall full-width banner and every
 * later position a square half-width tile. Each banner shows a title, an optional label, and
 * forwards taps to the WZHomePageOperationListener. The full-width holder sizes itself from the
 * screen height, the status bar and whether a navigation bar is present, which
 * isNavigationBarExist detects from the Activity's decor view. Both holders fetch the image with
 * Glide's submit and size or crop it from the bitmap's dimensions. They then apply it on the main
 * thread only if the holder still shows the same URL. setData keeps the caller's list, addData
 * appends into it, and each call is followed by a full rebind.
 */
package com.pelnelix.ventures.tm_news.adapter.hbb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelnelix.ventures.GlideApp;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.hbb.BannerInfo;
import com.pelnelix.ventures.tm_news.inf.WZHomePageOperationListener;
import com.pelnelix.ventures.tm_news.util.BitmapUtils;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;
import com.pelnelix.ventures.tools.TMAndroid;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页banner适配器
 */
public class WZHomePageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Resource entry name of the decor view child that isNavigationBarExist treats as the
     * navigation bar.
     */
    private static final String NAVIGATION = "navigationBarBackground";

    private final Context mContext;
    /**
     * Needed by Image1Holder for the window's real display metrics and by isNavigationBarExist for
     * its decor view.
     */
    private final Activity activity;

    private final WZHomePageOperationListener itemListener;
    // 数据源
    private List<BannerInfo> listData = new ArrayList<>();

    public WZHomePageListAdapter(Context context, Activity activity, WZHomePageOperationListener itemSelectedListener) {
        itemListener = itemSelectedListener;
        mContext = context;
        this.activity = activity;
    }

    /**
     * 头部刷新功能，清空数据，重新添加所有数据
     *
     * @param data RecyclerView新的数据源
     */
    public void setData(List<BannerInfo> data) {
        // Keeps the caller's list rather than a copy, so addData later appends into it. A null
        // list makes getItemCount report 0.
        this.listData= data;
        notifyDataSetChanged();
    }

    /**
     * 获取列表的全部数据
     *
     * @return 数据源
     */
    public List<BannerInfo> getData() {
        return this.listData;
    }

    /**
     * 尾部添加加载功能，插入部分数据
     *
     * @param data RecycylerView新的数据源
     */
    public void addData(List<BannerInfo> data) {
        // Appends to whichever list is currently held, then rebinds every row instead of notifying
        // only the inserted range.
        this.listData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1, which is every position after the first, gets the square tile layout. Type 0 and
        // any other value fall through to the full-width banner.
        switch (viewType) {
            case 1:
                View image1View1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.hbb_homepage_banner1, parent, false);
                return  new Image1Holder1(image1View1, itemListener);
        }
        View image1View = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hbb_homepage_banner, parent, false);
        return  new Image1Holder(image1View, itemListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both holders bind the same BannerInfo; which bind runs depends on the holder class that
        // getItemViewType chose.
        BannerInfo newsItem = listData.get(position);
        if (holder instanceof Image1Holder) {
            ((Image1Holder) holder).bind(newsItem);
        }
        else if(holder instanceof Image1Holder1){
            ((Image1Holder1) holder).bind(newsItem);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so every partial update becomes a full rebind.
        onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        if (listData != null)
            return listData.size();
        return 0;
    }


    /**
     * Full-width banner for position 0, whose height fills what is left of the screen after fixed
     * spacing. Its size is set once, in this constructor, from the display as it is at creation
     * time.
     */
    class Image1Holder extends RecyclerView.ViewHolder {

        private final NewsTitleTextView news_title;
        private final ImageView news_image1;
        private final TextView tvNewsTag;
        private final RelativeLayout llImage1;
        private String boundImgUrl;

        private final WZHomePageOperationListener itemClick;

        Image1Holder(View itemView, WZHomePageOperationListener itemSelectedListener) {
            super(itemView);

            llImage1 = itemView.findViewById(R.id.rl_hbb_banner);

            news_title = itemView.findViewById(R.id.tv_news_title);

            news_image1 = itemView.findViewById(R.id.news_image1wz);

            tvNewsTag = itemView.findViewById(R.id.tvNewsTag);



            ViewGroup.LayoutParams layoutParams = llImage1.getLayoutParams();
            // The width is the screen width minus 28dp; at 1080px and density 3 that is 1080 - 84
            // = 996px.
            int width = TMAndroid.getDisplayMetrics(mContext).widthPixels;
            // 左右各间隔14
            layoutParams.width = width - TMDensity.dipToPx(mContext, 28);

            WindowManager wm = activity.getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(dm);
            int height1 = 0;//系统可以用的 实际高度
            // With a navigation bar, the height comes from the Resources display height. For two
            // device brands whose real height reaches the listed threshold, the status bar height
            // is added to it. Without a navigation bar, the real full-display height is used.
            if (isNavigationBarExist(activity)) {
                int height = mContext.getResources().getDisplayMetrics().heightPixels;
                Log.i("height11", mContext.getResources().getDisplayMetrics().heightPixels + "");
                Log.i("height12", dm.heightPixels + "");
                if (dm.heightPixels >= 2340 && ("REDMI".equals(Build.BRAND.toUpperCase()))) {
                    height += ScreenUtil.getStatusBarHeight(mContext);
                }
                if (dm.heightPixels >= 2280 && "VIVO".equals(Build.BRAND.toUpperCase())) {
                    height += ScreenUtil.getStatusBarHeight(mContext);
                }
                height1 = height;
            } else {
                Log.i("height12", dm.heightPixels + "");
                Log.i("height11", mContext.getResources().getDisplayMetrics().heightPixels + "");
                height1 = dm.heightPixels;
            }
            Log.i("height13", ScreenUtil.getStatusBarHeight(mContext) + "");
            // The height is the usable height minus half the width plus 3dp, minus the status bar
            // and a further 179dp. With height 2340, width 996, density 3 and a 72px status bar,
            // that gives 2340 - (498 + 9) - 72 - 537 = 1224px.
            layoutParams.height = height1
                    - ((int) (1.0f * layoutParams.width / 2) + TMDensity.dipToPx(mContext, 3))//一张图片的高度
                    - ScreenUtil.getStatusBarHeight(mContext)
                    - TMDensity.dipToPx(mContext, 179); //除去图片的多剩的高度
            llImage1.setLayoutParams(layoutParams);
            itemClick = itemSelectedListener;
        }

        void bind(final BannerInfo newsItem) {
            news_title.setText(newsItem.getTitle());

            if (newsItem.getHide_title() == 0) {
                news_title.setVisibility(View.VISIBLE);
            } else {
                news_title.setVisibility(View.GONE);
            }

            String thUrl = newsItem.getBanner_img_url();
            thUrl = ConfigUtil.getInstance().formatThumbnailUrl(thUrl, 2);
            // Recorded before loading, so the posted callback can tell whether the holder was
            // rebound to another URL while the image was in flight. finalThUrl keeps the URL
            // without the timestamp so the two can match.
            boundImgUrl = thUrl;
            if (!TextUtils.isEmpty(thUrl)) {
                String finalThUrl = thUrl;
                // The view size is read from the layout params set in the constructor, not from a
                // measured view, so it is available before layout.
                final float viewWidth = llImage1.getLayoutParams().width;
                final float viewHeight = llImage1.getLayoutParams().height;
                StringBuilder builder = new StringBuilder();
                builder.append(thUrl);
                // The timestamp is joined with & when the URL already has a query and with ?
                // otherwise: "a.jpg" becomes "a.jpg?timestamp=…" and "a.jpg?w=1" becomes
                // "a.jpg?w=1&timestamp=…". Because the URL changes on every bind, each bind gives
                // Glide a new cache key.
                if (thUrl.contains("?")) {
                    String and = "&";
                    builder.append(and);
                } else {
                    final String question = "?";
                    builder.append(question);
                }
                builder.append("timestamp=" + System.currentTimeMillis());
                Glide.with(mContext)
                        .asBitmap()
                        .load(builder.toString())
                        .addListener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // Returning false lets Glide carry on with its default failure
                                // handling.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                float width = resource.getWidth();
                                float height = resource.getHeight();
                                final Bitmap shown;
                                // An image whose width-to-height ratio is at least the view's is
                                // shown unchanged, and CENTER_CROP trims its sides. A taller image
                                // is scaled to the view width and passed to cropBitmapTopToBottom
                                // with the view height. For example, a 500x1000 image in a
                                // 996x1224 view is scaled to 996x1992, then cropped to 1224 high.
                                if (width / height >= viewWidth / viewHeight) {
                                    shown = resource;
                                } else {
                                    // When the widths already match, the size stays as it is and
                                    // the bitmap goes straight to scaling and cropping at its
                                    // current size.
                                    if (width != viewWidth) {
                                        if (width > viewWidth) {
                                            height = height * (viewWidth / width);
                                            width = viewWidth;
                                        } else {
                                            // An image smaller than the view is multiplied by
                                            // viewWidth/width. If the result
                                            // is shorter than the view, both sides are forced to
                                            // the view size.
                                            height = height * (viewWidth / width);
                                            width = viewWidth;
                                        }
                                        if (height < viewHeight) {
                                            width = viewWidth;
                                            height = viewHeight;
                                        }
                                    }
                                    Bitmap bitmap = BitmapUtils.scaleBitmap(resource, width, height);
                                    shown = BitmapUtils.cropBitmapTopToBottom(bitmap, viewHeight);
                                }
                                // submit() has no target: this listener runs on Glide's thread, so the
                                // bitmap is set on the main thread.
                                news_image1.post(() -> {
                                    // Drops the result if the holder was rebound to a different
                                    // URL in the meantime, so a late load cannot overwrite the
                                    // newer item's image.
                                    if (!finalThUrl.equals(boundImgUrl)) {
                                        return;
                                    }
                                    news_image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    news_image1.setImageBitmap(shown);
                                });
                                // submit has no view target, so the bitmap reaches the screen only
                                // through the post above.
                                return false;
                            }
                        })
                        .submit();
            } else {
                // With no URL, the bundled drawable is loaded through into() instead. The empty
                // boundImgUrl also makes any pending posted result fail its URL check.
                Glide.with(mContext)
                        .load(R.drawable.ic_news_banne1)
                        .into(news_image1);
            }
            // The label view is hidden when the banner has no label, so a recycled holder does not
            // show a previous banner's tag.
            if (!TextUtils.isEmpty(newsItem.getBanner_label())) {
                tvNewsTag.setVisibility(View.VISIBLE);
                tvNewsTag.setText(newsItem.getBanner_label());
            } else {
                tvNewsTag.setVisibility(View.GONE);
            }

            // Replaced on every bind, so a tap reports the banner that is currently bound.
            llImage1.setOnClickListener(view -> itemClick.clickItem(newsItem));

        }
    }

    /**
     * Square tile for every position after the first; the image is scaled to the tile width and
     * shown over a black backdrop once its size is known.
     */
    class Image1Holder1 extends RecyclerView.ViewHolder {

        private final NewsTitleTextView news_title;
        private final ImageView news_image1;
        private final TextView tvNewsTag;
        private final RelativeLayout llImage1;
        private final RelativeLayout rlNewsImage;
        private String boundImgUrl;

        private final WZHomePageOperationListener itemClick;

        private Image1Holder1(View itemView, WZHomePageOperationListener itemSelectedListener) {
            super(itemView);
            llImage1 = itemView.findViewById(R.id.rl_hbb_banner);
            news_title = itemView.findViewById(R.id.tv_news_title);
            news_image1 = itemView.findViewById(R.id.iv_news_cover);
            tvNewsTag = itemView.findViewById(R.id.tvNewsTag);
            rlNewsImage = itemView.findViewById(R.id.rl_news_image);

            // The sizing is posted to run after the view is attached. The tile is half of the
            // screen width minus 28dp, and as tall as it is wide: (1080 - 84) / 2 = 498px square
            // at density 3.
            llImage1.post(()->{
                //啦正方形
                ViewGroup.LayoutParams layoutParams = llImage1.getLayoutParams();
                int width = TMAndroid.getDisplayMetrics(mContext).widthPixels;
                // 左右各间隔14
                layoutParams.width = (width - TMDensity.dipToPx(mContext, 28))/2;
                layoutParams.height = layoutParams.width;
                llImage1.setLayoutParams(layoutParams);
            });

            itemClick = itemSelectedListener;
        }

        void bind(final BannerInfo bannerInfo) {
            news_title.setText(bannerInfo.getTitle());
            if (bannerInfo.getHide_title() == 0) {
                news_title.setVisibility(View.VISIBLE);
            } else {
                news_title.setVisibility(View.GONE);
            }
            // White stays behind the tile until an image is ready, which switches it to black.
            // Resetting it on every bind keeps a recycled tile from showing the previous backdrop.
            rlNewsImage.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
            String bannerImgUrl=bannerInfo.getBanner_img_url();
            bannerImgUrl = ConfigUtil.getInstance().formatThumbnailUrl(bannerImgUrl, 1);
            boundImgUrl = bannerImgUrl;
            if (!TextUtils.isEmpty(bannerImgUrl)) {
                // The same width the constructor gives the tile, computed again here because the
                // posted sizing may not have run yet when bind is called.
                int viewWidth=(TMAndroid.getDisplayMetrics(mContext).widthPixels-TMDensity.dipToPx(mContext, 28))/2;
                String finalBannerImgUrl = bannerImgUrl;
                // This first load only fetches the bitmap to learn its dimensions; the visible
                // image comes from a second load inside the posted callback.
                Glide.with(mContext)
                        .asBitmap()
                        .load(bannerImgUrl)
                        .addListener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // submit() has no target: this listener runs on Glide's thread, so the
                                // views are set on the main thread.
                                news_image1.post(() -> {
                                    if (!finalBannerImgUrl.equals(boundImgUrl)) {
                                        return;
                                    }
                                    rlNewsImage.setBackgroundColor(mContext.getResources().getColor(android. R.color.black));
                                    // The second load keeps the aspect ratio at the tile width,
                                    // multiplying before dividing in integers. An 800x600 image at
                                    // width 498 gets 600 * 498 / 800 = 373px of height.
                                    GlideApp.with(mContext).load(finalBannerImgUrl)
                                            .override(viewWidth, resource.getHeight() * viewWidth / resource.getWidth())
                                            .into(news_image1);
                                });
                                return false;
                            }
                        })
                        .submit();
            } else {
               // With no URL, the bundled drawable is loaded directly, and the URL check drops any
               // pending posted result.
               Glide.with(mContext)
                       .load(R.drawable.ic_news_banne1)
                       .into(news_image1);
            }

            if (!TextUtils.isEmpty(bannerInfo.getBanner_label())) {
                tvNewsTag.setVisibility(View.VISIBLE);
                tvNewsTag.setText(bannerInfo.getBanner_label());
            } else {
                tvNewsTag.setVisibility(View.GONE);
            }


            // Replaced on every bind, so a tap reports the banner that is currently bound.
            llImage1.setOnClickListener(view -> itemClick.clickItem(bannerInfo));
        }
    }


    /**
     * 判断底部导航栏是否显示
     */
    public static boolean isNavigationBarExist(Activity activity) {
        // Scans only the decor view's direct children for one whose id has the resource entry name
        // NAVIGATION. Children without an id are skipped, because the name lookup needs a real
        // resource id. Returns false when no child matches.
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                if (vp.getChildAt(i).getId() != View.NO_ID && NAVIGATION.equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 0 (full-width banner) and every other position is type 1 (square
        // tile).
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

}
