/*
 * Binds a list row that shows an auto-looping image carousel of at most 20 articles, with an
 * optional section header and one of several page indicators. `bind` first clears state left by a
 * previous bind, then works out margins and the carousel height from the item's settings. It then
 * sets up either the library's dot indicator or a row of progress bars, and registers a page
 * callback that animates those bars and can post color events. Last, it sets the adapter, loads
 * the data and starts looping. The page callback and `bind` share `mAnimator`, and
 * `itemViewHeight` persists across binds of the same holder.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.bean.v3.RemarksBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.databinding.Holder40Binding;
import com.pelnelix.ventures.tm_news.event.SlidingColorEvent;
import com.pelnelix.ventures.tm_news.event.SlidingViewHeightEvent;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.util.UiUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tools.TMAndroid;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Holder40 extends BaseSecondHolder<Holder40Binding> {

    /**
     * Measured height of the row after its first layout. It stays 0 until the posted runnable at
     * the end of `bind` runs. Once it is positive, later binds of this holder skip posting the
     * height event.
     */
    private int itemViewHeight = 0;

    public Holder40(View itemView) {
        super(itemView);
    }

    /**
     * Progress animation for indicator style 4; at most one is held at a time. It is cancelled at
     * the start of every bind and on every page change, so an old animator cannot keep writing
     * into a bar.
     */
    private ValueAnimator mAnimator;

    @Override
    public void bind(final NewArticleListBean item, int position) {
        final View icSecondTitle = binding.icSecondTitle.getRoot();
        TextView tvSecondTitle = binding.icSecondTitle.tvSecondTitle;
        LinearLayout llMoreNews = binding.icSecondTitle.llMoreNews;
        LinearLayout llBanner = binding.llBanner;

        final LinearLayout llIndicatorProgress = binding.llIndicatorProgress;

        binding.icSecondTitle.vBottomLine.setVisibility(View.INVISIBLE);

        int pageInterval = getPageInterval();
        icSecondTitle.setPadding(pageInterval, 0, getPageInterval(), 0);
        // This is the row's own `vBottomLine`, not the one inside the header; its side margins
        // follow the page interval.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) binding
                .vBottomLine.getLayoutParams();
        params1.leftMargin = getPageInterval();
        params1.rightMargin = getPageInterval();

        final BannerViewPager banner = binding.banner;
        RemarksBean remarksBean = item.getRemarksBean();
        // The flags are copied into finals so the page callback and adapter below capture this
        // bind's values. `hideDot` is the indicator style code described further down.
        final int finalHideDot = remarksBean.getHideDot();
        final int finalHideTitle = remarksBean.getHideTitle();
        final float finalTitleSize = remarksBean.getTitleTextSize();

        // This overrides the INVISIBLE set a few lines above: the header line shows only when
        // color change is off.
        binding.icSecondTitle.vBottomLine.setVisibility(remarksBean.getColorChange() == 1 ? View.INVISIBLE : View.VISIBLE);

        // Holders are reused, so a progress animation from a previous item must be stopped before
        // the indicator views are reset.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // All indicator containers are hidden first, so only the one chosen by `hideDot` ends up
        // visible.
        llIndicatorProgress.setVisibility(View.GONE);

        binding.indicatorInnerRight.setVisibility(View.GONE);
        binding.indicatorBottom.setVisibility(View.GONE);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llBanner.getLayoutParams();
        // A `fillScreen` of 2 makes the carousel span the full width; any other value insets it by
        // the page interval on both sides.
        if (item.getFillScreen() == 2) {
            params.leftMargin = 0;
            params.rightMargin = 0;
        } else {
            params.leftMargin = getPageInterval();
            params.rightMargin = getPageInterval();
        }
        // A top gap equal to the list interval is used when the base class shows a bottom line, or
        // when `showHead` is 1. It is 0 otherwise.
        if (isShowBottomLine) {
            params.topMargin = getListInterval();
        } else {
            if (item.getShowHead() == 1) {
                params.topMargin = getListInterval();
            } else {
                params.topMargin = 0;
            }
        }
        params.bottomMargin = getListInterval();

        // 指示器的样式 1：底部显示 2：图片内部(右侧) 3：数字显示 4：进度条显示
        if (finalHideDot == 1) {
            binding.indicatorBottom.setVisibility(View.VISIBLE);
            // With the indicator below the images, the row's bottom margin is dropped. Style 3
            // shows none of the three indicator containers.
            params.bottomMargin = 0;
        } else if (finalHideDot == 2) {
            binding.indicatorInnerRight.setVisibility(View.VISIBLE);
        } else if (finalHideDot == 3) {
        } else if (finalHideDot == 4) {
            llIndicatorProgress.setVisibility(View.VISIBLE);
        }

        // The header is visible only for `showHead` 2. When hidden on the first row, the top
        // margin is forced to 0 whatever was chosen above.
        if (item.getShowHead() == 2) {
            icSecondTitle.setVisibility(View.VISIBLE);
        } else {
            icSecondTitle.setVisibility(View.GONE);
            if (position == 0) {
                params.topMargin = 0;
            }
        }

        // 标题
        tvSecondTitle.setText(item.getTypeName());

        // 字体

        TMFontUtil.getInstance().setTextStyle(context, tvSecondTitle, TMFontStyle.BOLD);

        List<NewArticleListBean> articleList = new ArrayList<>();
        // At most 20 articles are shown. This capped copy is used both as carousel data and for
        // click lookup.
        int min = Math.min(item.getArticleList().size(), 20);
        for (int i = 0; i < min; i++) {
            articleList.add(item.getArticleList().get(i));
        }


        // Only thumbnail style 2 gets rounded corners; every other value sets a radius of 0.
        if (item.getThumbnailStyleLocal() == 2) {
            banner.setRoundCorner(TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS));
        } else {
            banner.setRoundCorner(TMDensity.dipToPx(context, 0));
        }

        // 设置banner高度
        LinearLayout.LayoutParams rlParams = (LinearLayout.LayoutParams) binding.rlBanner.getLayoutParams();
        // 缩略图比例
        float bannerScale = item.getThumbnailCustomizeScale() > 0 ? item.getThumbnailCustomizeScale() : UiUtil.getINSTANCE().getScale(item.getSmallStyleThree());
        // Height is the available width times the scale. For example, with a 1080px screen, a 45px
        // page interval, no full-screen, and a scale of 0.5625, (1080 − 90) × 0.5625 = 556.875,
        // truncated to 556px.
        rlParams.height = (int) ((TMAndroid.getDisplayMetrics(context).widthPixels
                - (item.getFillScreen() == 2 ? 0 : (getPageInterval() * 2))) * bannerScale);
        binding.rlBanner.setLayoutParams(rlParams);

        // 圆点指示器，其余样式使用进度条
        if (finalHideDot == 1 || finalHideDot == 2) {
            // Dot styles 1 and 2 drive the library's indicator through the chosen container view.
            // Pages auto-advance every 3000 ms, unselected dots use color N3 and the selected dot
            // the theme color, and dots are 4dp wide in both states.
            int resId = R.dimen.dp_6;
            int sliderRadius = context.getResources().getDimensionPixelSize(resId);
            int defaultColor = TMFontUtil.getInstance().getColorN3();
            int selectColor = TMColorUtil.getInstance().getThemeColor();
            int sliderGap = TMDensity.dipToPx(context, 8);
            final int sliderWidth = TMDensity.dipToPx(context, 4);
            final int indicatorHeight = TMDensity.dipToPx(context, 4);
            banner.setIndicatorStyle(0)
                    .setIndicatorSlideMode(2)
                    .setIndicatorVisibility(View.GONE)
                    .setInterval(3000)
                    .setIndicatorGravity(0)
                    .setIndicatorSliderRadius(sliderRadius)
                    .setIndicatorSliderGap(sliderGap)
                    .disallowParentInterceptDownEvent(true)
                    .setIndicatorView(finalHideDot == 1 ? binding.indicatorBottom : binding.indicatorInnerRight) //设置指示器 view
                    .setIndicatorHeight(indicatorHeight)
                    .setIndicatorSliderColor(defaultColor, selectColor)
                    .setIndicatorSliderWidth(sliderWidth, sliderWidth);
        } else {
            // Old bars are removed because the holder is reused; otherwise bars from earlier binds
            // would pile up. Styles 3 and 4 both build bars here, but the container is visible
            // only for style 4.
            llIndicatorProgress.removeAllViews();
            int maxProgressWidth = TMDensity.dipToPx(context, 120);
            // Each progress bar gets an equal share of the screen width after removing both page
            // intervals and a dp allowance of 8 per bar plus 40, capped at 120dp. Example: a
            // 1080px screen at density 3, page interval 45px, min 5 gives (1080 - 3*80 - 90) / 5 =
            // 150px, below the 360px cap. If min is 0 the divisor is taken as 1 and no bars are
            // built.
            int specialWidth = (ScreenUtil.getScreenWidth(context) - TMDensity.dipToPx(context, min * 8 + 40) - getPageInterval() * 2) / Math.max(min, 1);
            // Takes the smaller of the computed share and the 120dp cap.
            maxProgressWidth = specialWidth > maxProgressWidth ? maxProgressWidth : specialWidth;
            for (int i = 0; i < min; i++) {
                // The view is inflated without a parent, so its width is set through explicit
                // layout params before it is added.
                View progressView = LayoutInflater.from(context).inflate(R.layout.item_banner_progress, null);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(maxProgressWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.width = maxProgressWidth;
                progressView.setLayoutParams(params2);
                llIndicatorProgress.addView(progressView);
            }
            banner.setIndicatorVisibility(View.GONE);
        }

        // 监听滑动
        banner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // In style 4, bars before the selected page are filled, bars at or after it are
                // cleared, and the selected bar then fills over 3000 ms. For example, on page 2 of
                // 5, bars 0 and 1 are full, bar 2 animates from 0, and bars 3 and 4 are empty.
                if (finalHideDot == 4) {
                    if (mAnimator != null) {
                        mAnimator.cancel();
                        mAnimator = null;
                    }
                    int childCount = llIndicatorProgress.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View progress = llIndicatorProgress.getChildAt(i).findViewById(R.id.progress_bar);
                        ProgressBar progressBar = (ProgressBar) progress;
                        if (i < position) {
                            progressBar.setProgress(progressBar.getMax());
                        } else {
                            progressBar.setProgress(0);
                        }
                    }
                    // The page index is used directly as the bar index, one bar per shown article.
                    View progress = llIndicatorProgress.getChildAt(position).findViewById(R.id.progress_bar);
                    final ProgressBar progressBar = (ProgressBar) progress;
                    mAnimator = ValueAnimator.ofInt(0, progressBar.getMax());
                    mAnimator.setDuration(3000);
                    mAnimator.addUpdateListener(animation -> progressBar.setProgress((int) animation.getAnimatedValue()));
                    mAnimator.start();
                }
                // The event carries the current article's thumb color, or the theme color when
                // that is empty. `Color.parseColor` throws `IllegalArgumentException` for a string
                // it cannot parse.
                if (remarksBean.getColorChange() == 1) {
                    SlidingColorEvent slidingColorEvent = new SlidingColorEvent();
                    String thumbColor = item.getArticleList().get(position).getThumbColor();
                    slidingColorEvent.setColor(TextUtils.isEmpty(thumbColor) ? TMColorUtil.getInstance().getThemeColor() : Color.parseColor(thumbColor));
                    slidingColorEvent.setTypeId(item.getTypeId());
                    EventBus.getDefault().post(slidingColorEvent);
                }
            }
        });
        // Pages scroll in 600 ms, and two pages on each side are kept off screen.
        banner.setScrollDuration(600)
                .setOffScreenPageLimit(2)
                .setAdapter(new BaseBannerAdapter<NewArticleListBean>() {
                    @Override
                    protected void bindData(BaseViewHolder<NewArticleListBean> holder, NewArticleListBean data, int position, int pageSize) {
                        ImageView imageView = holder.findViewById(R.id.banner_image);
                        GlideLoadUtil.load(context, data.getThumbnailUrl(0, 2), imageView);

                        TextView tvDescribe = holder.findViewById(R.id.tv_describe);

                        // `hideTitle` 0 shows the caption; any other value hides it.
                        if (finalHideTitle == 0) {
                            tvDescribe.setVisibility(View.VISIBLE);
                        } else {
                            tvDescribe.setVisibility(View.GONE);
                        }

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvDescribe.getLayoutParams();
                        // Styles 2 and 4 give the caption bottom margins of 22dp and 20dp. Other
                        // styles leave the margins as the layout or an earlier bind set them.
                        if (finalHideDot == 2) {
                            params.setMargins(TMDensity.dipToPx(context, 12),
                                    TMDensity.dipToPx(context, 6),
                                    TMDensity.dipToPx(context, 12),
                                    TMDensity.dipToPx(context, 22));
                        } else if (finalHideDot == 4) {
                            params.setMargins(TMDensity.dipToPx(context, 12),
                                    TMDensity.dipToPx(context, 6),
                                    TMDensity.dipToPx(context, 12),
                                    TMDensity.dipToPx(context, 20));
                        }

                        // Caption size comes from the row's remarks, in sp.
                        tvDescribe.setTextSize(TypedValue.COMPLEX_UNIT_SP, finalTitleSize);
                        tvDescribe.setText(data.getTitle());
                        TMFontUtil.getInstance().setTextStyle(context, tvDescribe, TMFontStyle.MEDIUM);
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.holder_40_item;
                    }
                }).setOnPageClickListener((pageView, pageIndex) -> {
                    // A click reports action code 1 with the article at the clicked page, taken
                    // from the capped list.
                    if (articleOperationListener != null) {
                        articleOperationListener.articleOperation(1, articleList.get(pageIndex));
                    }
                }).create();

        // Data is loaded only after `create()`, and looping starts once pages exist.
        banner.refreshData(articleList);
        banner.startLoop();

        // Fixed settings handed to the "more" link handler along with the item.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("style", 5);
        jsonObject.addProperty("mSize", 0);
        jsonObject.addProperty("size", 0);
        jsonObject.addProperty("thumbnailStyle", 0);

        // The item's custom scale is set to 16:9 before the more-click handler receives it.
        item.setCustomizeScaleFixed("16:9");
        setMoreClick(llMoreNews, item, jsonObject);


        // The base bind runs after this holder's own layout setup.
        super.bind(item, position);


        if (remarksBean.getColorChange() == 1 && itemViewHeight <= 0) {
            // Posting defers the read until after layout, so `getHeight` reflects the laid-out
            // row. The height is then sent with the item's `typeId`.
            itemView.post(() -> {
                itemViewHeight = itemView.getHeight();
                SlidingViewHeightEvent slidingViewHeightEvent = new SlidingViewHeightEvent();
                slidingViewHeightEvent.setTypeId(item.getTypeId());
                slidingViewHeightEvent.setViewHeight(itemViewHeight);
                EventBus.getDefault().post(slidingViewHeightEvent);
            });
        }

    }

}
