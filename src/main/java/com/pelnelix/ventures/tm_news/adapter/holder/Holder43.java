/*
 * Binds one feed item that shows a looping image carousel of up to 20 articles, with an optional
 * section header and a "more news" link. The bean's remarks choose the indicator kind (dots below
 * the carousel, dots inside at the right, none, or one progress bar per page), the title's
 * visibility and size, and whether page changes post a colour event on the EventBus. bind sets
 * margins and visibilities first, then builds the indicator, registers a page callback, sizes the
 * carousel from the screen width, fills and starts it, and wires the clicks. The progress animator
 * and the measured item height are fields, so they carry over between calls to bind on the same
 * instance.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.bean.v3.RemarksBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.databinding.Holder43Binding;
import com.pelnelix.ventures.tm_news.event.SlidingColorEvent;
import com.pelnelix.ventures.tm_news.event.SlidingViewHeightEvent;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.util.UiUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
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

/**
 * @describe banner 图，图下方有一个半透明阴影遮罩覆盖图片的下方一般是新闻标题。
 * 可点击下方的新闻进入新闻详情
 * 下方有下滑标记。点击更多新闻跟多。
 * 支持配置
 */
public class Holder43 extends BaseSecondHolder<Holder43Binding> {

    /**
     * Item height measured after layout; it stays 0 until measured, and once it is positive later
     * binds no longer post the height event.
     */
    private int itemViewHeight = 0;
    /**
     * Animator that fills the current page's progress bar in mode 4; bind and the page callback
     * both cancel it before starting another, so only one bar animates at a time.
     */
    private ValueAnimator mAnimator;

    public Holder43(View itemView) {
        super(itemView);
    }

    /**
     * Expects o.getRemarksBean() and o.getArticleList() to be non-null, since both are used
     * without a check.
     */
    @Override
    public void bind(NewArticleListBean o, int position) {
        View topView = binding.icSecondTitle.getRoot();
        TextView tvSecondTitle = binding.icSecondTitle.tvSecondTitle;
        LinearLayout llMoreNews = binding.icSecondTitle.llMoreNews;
        LinearLayout llBanner = binding.llBanner;
        LinearLayout indicatorInnerContainer = binding.llIndicatorProgress;

        binding.icSecondTitle.vBottomLine.setVisibility(View.INVISIBLE);

        BannerViewPager<NewArticleListBean> banner = binding.banner;

        // The header and the bottom line are inset by the same page interval on both sides, so
        // they line up with the carousel.
        topView.setPadding(getPageInterval(), 0, getPageInterval(), 0);
        LinearLayout.LayoutParams vp = (LinearLayout.LayoutParams) binding.vBottomLine.getLayoutParams();
        vp.leftMargin = getPageInterval();
        vp.rightMargin = getPageInterval();

        RemarksBean remarksBean = o.getRemarksBean();
        // These remark values are held in locals because the page callback and the page adapter
        // below read them after bind returns.
        int finalHideDot = remarksBean.getHideDot();
        int finalHideTitle = remarksBean.getHideTitle();
        float finalTitleSize = remarksBean.getTitleTextSize();

        // When colour change is 1 the header line is hidden; any other value shows it, so this
        // replaces the earlier INVISIBLE setting.
        binding.icSecondTitle.vBottomLine.setVisibility(remarksBean.getColorChange() == 1 ? View.INVISIBLE : View.VISIBLE);

        // 重置动画
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        indicatorInnerContainer.setVisibility(View.GONE);
        binding.indicatorInnerRight.setVisibility(View.GONE);
        binding.indicatorBottom.setVisibility(View.GONE);

        // The top margin is one list interval when the bottom line is shown or showHead is 1, and
        // 0 otherwise; the bottom margin is always one interval unless changed below.
        LinearLayout.LayoutParams LLParams = (LinearLayout.LayoutParams) llBanner.getLayoutParams();
        // 是否显示底部线条，优先级大于showHead
        if (isShowBottomLine) {
            LLParams.topMargin = getListInterval();
        } else {
            if (o.getShowHead() == 1) {
                LLParams.topMargin = getListInterval();
            } else {
                LLParams.topMargin = 0;
            }
        }
        LLParams.bottomMargin = getListInterval();


        // Mode 1 places its dots below the carousel, so the bottom margin drops to 0 to keep the
        // dots close; modes 3 and any unknown value leave every indicator hidden.
        if (finalHideDot == 1) { // 显示外部底部
            binding.indicatorBottom.setVisibility(View.VISIBLE);
            LLParams.bottomMargin = 0;
        } else if (finalHideDot == 2) { // 显示内部右侧
            binding.indicatorInnerRight.setVisibility(View.VISIBLE);
        } else if (finalHideDot == 3) { // 不显示

        } else if (finalHideDot == 4) { // 进度条
            indicatorInnerContainer.setVisibility(View.VISIBLE);
        }


        // Only showHead 2 shows the header. When the header is hidden on the first item of the
        // list, the top margin is forced to 0, overriding the choice made above.
        if (o.getShowHead() == 2) {
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
            if (position == 0) {
                LLParams.topMargin = 0;
            }
        }

        tvSecondTitle.setText(o.getTypeName());
        TMFontUtil.getInstance().setTextStyle(context, tvSecondTitle, TMFontStyle.BOLD);

        // The carousel and the click handler both use this copy of at most the first 20 articles,
        // so a click position always indexes this list; it is empty when there are no articles.
        List<NewArticleListBean> articleList = new ArrayList<>();
        int size = Math.min(o.getArticleList().size(), 20);
        for (int i = 0; i < size; i++) {
            articleList.add(o.getArticleList().get(i));
        }
        // 外部底部或内部右侧
        if (finalHideDot == 1 || finalHideDot == 2) {
            int indicatorRadius = context.getResources().getDimensionPixelSize(R.dimen.dp_2); // 设置 Indicator 的半径
            int indicatorNormalColor = TMFontUtil.getInstance().getColorN3(); // 设置 Indicator 的颜色
            int indicatorSelectedColor = TMColorUtil.getInstance().getThemeColor();
            int indicatorGap = TMDensity.dipToPx(context, 8); // 间距
            int indicatorSliderWidth = TMDensity.dipToPx(context, 4);
            int indicatorSliderHeight = TMDensity.dipToPx(context, 4);
            banner.setIndicatorStyle(0)
                    .setIndicatorSlideMode(3)
                    .setIndicatorVisibility(ViewPager2.GONE)
                    .setInterval(3000)//设置轮播间隔
                    .setIndicatorSliderWidth(indicatorSliderWidth)
                    .setIndicatorHeight(indicatorSliderHeight)
                    .setIndicatorGravity(0)
                    .setIndicatorSliderRadius(indicatorRadius)
                    .setIndicatorSliderGap(indicatorGap)
                    .disallowParentInterceptDownEvent(true)
                    .setIndicatorView(finalHideDot == 1 ? binding.indicatorBottom : binding.indicatorInnerRight)
                    .setIndicatorSliderColor(indicatorNormalColor, indicatorSelectedColor);
        } else {
            // Every other mode, not only 4, rebuilds one progress item per article. Width is
            // (screen width minus (40 + 8 × count) dp minus two page intervals) / count, capped at
            // 120 dp. Example at 3 px per dp: screen 1080, 5 items, interval 30 gives (1080 − 240
            // − 60) / 5 = 156 px, under the 360 px cap; with no articles no items are added.
            indicatorInnerContainer.removeAllViews();
            int maxItemWidth = TMDensity.dipToPx(context, 120);
            int itemWidth = size > 0
                    ? (ScreenUtil.getScreenWidth(context) - TMDensity.dipToPx(context, 40 + size * (2 * 4))
                    - getPageInterval() * 2) / size
                    : maxItemWidth;
            if (itemWidth > maxItemWidth) {
                itemWidth = maxItemWidth;
            }
            for (int i = 0; i < size; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_banner_progress, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = itemWidth;
                view.setLayoutParams(layoutParams);
                indicatorInnerContainer.addView(view);
            }
            banner.setIndicatorVisibility(ViewPager2.GONE);
        }

        banner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 滾动動畫
                if (finalHideDot == 4) {
                    if (mAnimator != null) {
                        mAnimator.cancel();
                        mAnimator = null;
                    }
                    int childLength = indicatorInnerContainer.getChildCount();
                    for (int i = 0; i < childLength; i++) {
                        ProgressBar progressBar = indicatorInnerContainer.getChildAt(i).findViewById(R.id.progress_bar);
                        if (i < position) {  // 滑过的
                            progressBar.setProgress(progressBar.getMax());
                        } else {
                            progressBar.setProgress(0);
                        }
                    }
                    // Relies on the container holding one child per page, as built above.
                    ProgressBar progressBar = indicatorInnerContainer.getChildAt(position).findViewById(R.id.progress_bar);
                    mAnimator = ValueAnimator.ofInt(0, progressBar.getMax());
                    mAnimator.setDuration(3000);
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            progressBar.setProgress((Integer) animation.getAnimatedValue());
                        }
                    });
                    mAnimator.start();
                }

                // With colour change on, the event carries the page's thumbnail colour, or the
                // theme colour when that string is empty; Color.parseColor throws
                // IllegalArgumentException on a string it cannot parse.
                if (remarksBean.getColorChange() == 1) {
                    SlidingColorEvent colorEvent = new SlidingColorEvent();
                    String color = o.getArticleList().get(position).getThumbColor();
                    colorEvent.setColor(TextUtils.isEmpty(color) ? TMColorUtil.getInstance().getThemeColor() : Color.parseColor(color));
                    colorEvent.setTypeId(o.getTypeId());
                    EventBus.getDefault().post(colorEvent);
                }
            }
        });


        //高度为屏幕宽度的0.8乘以缩放比例
        float screenWidth = ScreenUtil.getScreenWidth(context);
        // The carousel height is 80% of the screen width, cut to whole pixels, times the scale;
        // the custom scale wins when positive. Example: 1080 px gives 864, and a scale of 0.5625
        // gives a height of 486.
        float baseWidth = (int) (screenWidth * 0.8f);
        //缩放比例
        float scale = o.getThumbnailCustomizeScale() > 0 ? o.getThumbnailCustomizeScale() : UiUtil.getINSTANCE().getScale(o.getSmallStyleThree());
        int centerViewHeight = (int) (baseWidth * scale);

        LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) binding.rlBanner.getLayoutParams();
        bannerLayoutParams.height = centerViewHeight;
        binding.rlBanner.setLayoutParams(bannerLayoutParams);

        // The page margin is 8% of the carousel height, and each side shows 10% of the screen
        // width minus that margin. Example: height 486 gives a margin of 38, and a 1080 px screen
        // gives a reveal of 108 − 38 = 70.
        float marginValue = (int) (centerViewHeight * 0.16f / 2f);
        float revealWidth = (int) (screenWidth * 0.2f / 2f - marginValue);
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) binding.indicatorInnerRight.getLayoutParams();
        // Keeps the inner right indicator 13% of the screen width from the right edge, for example
        // 140 px on a 1080 px screen.
        para.rightMargin = (int) (screenWidth * 0.13f );

        // Pages scroll in 600 ms, and two pages on each side stay built off screen.
        banner.setScrollDuration(600)//设置图片滚动速度
                .setOffScreenPageLimit(2)
                .setPageMargin((int) marginValue)//设置左右边距
                .setRevealWidth((int) revealWidth)//一左一右侧露出的宽度
                .setPageStyle(4)
                .setAdapter(new BaseBannerAdapter<NewArticleListBean>() {
                    // Binds each page: it loads the image, sets the title text and its size in sp,
                    // and shows the title only when hideTitle is 0.
                    @Override
                    protected void bindData(BaseViewHolder<NewArticleListBean> holder, NewArticleListBean data, int position, int pageSize) {
                        TMRoundedImageView imageView = holder.findViewById(R.id.banner_image);
                        LinearLayout describeShadowLl = holder.findViewById(R.id.describe_ll);
                        GlideLoadUtil.load(context, data.getThumbnailUrl(0, 2), imageView);
                        TextView tvDescribe = holder.findViewById(R.id.tv_describe);
                        tvDescribe.setTextSize(TypedValue.COMPLEX_UNIT_SP, finalTitleSize);
                        tvDescribe.setText(data.getTitle());
                        if (finalHideTitle == 0) {
                            tvDescribe.setVisibility(View.VISIBLE);
                        } else {
                            tvDescribe.setVisibility(View.GONE);
                        }
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvDescribe.getLayoutParams();
                        // The larger bottom margins (22 dp for inner dots, 20 dp for progress
                        // bars) keep the title clear of the indicator drawn inside the carousel;
                        // other modes leave the margins unchanged.
                        if (finalHideDot == 2) {
                            layoutParams.setMargins(TMDensity.dipToPx(context, 12), TMDensity.dipToPx(context, 6), TMDensity.dipToPx(context, 12),
                                    TMDensity.dipToPx(context, 22));
                        } else if (finalHideDot == 4) {
                            layoutParams.setMargins(TMDensity.dipToPx(context, 12), TMDensity.dipToPx(context, 6), TMDensity.dipToPx(context, 12),
                                    TMDensity.dipToPx(context, 20));
                        }
                        TMFontUtil.getInstance().setTextStyle(context, tvDescribe, TMFontStyle.GLOBAL);
                        // Radius starts at 0 so that a reused page loses the rounding of an
                        // earlier rounded image; only thumbnail style 2 gets rounded corners and
                        // the rounded shadow.
                        int radius = 0;
                        if (data.getThumbnailStyleLocal() == 2) { //圆角图片
                            radius = TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS);
                            describeShadowLl.setBackground(context.getDrawable(R.drawable.bg_banner_bottom_shader_radius));
                        } else {
                            describeShadowLl.setBackground(context.getDrawable(R.drawable.bg_banner_bottom_shader));
                        }
                        imageView.setCornerRadius(radius);
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.holder_43_item;
                    }
                })
                .setOnPageClickListener((target, clickPosition) -> {
                    if (articleOperationListener != null) {
                        articleOperationListener.articleOperation(1, articleList.get(clickPosition));
                    }
                })
                .create();
        // create() applies the settings above; refreshData then supplies the capped list and
        // startLoop begins auto-advancing.
        banner.refreshData(articleList);
        banner.startLoop();
        // Passes fixed values for style, sizes and thumbnail style to the "more news" click
        // handler.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("style", 5);
        jsonObject.addProperty("mSize", 0);
        jsonObject.addProperty("size", 0);
        jsonObject.addProperty("thumbnailStyle", 0);
        setMoreClick(llMoreNews, o, jsonObject);
        // Runs after the carousel height was already computed from the scale, so it does not
        // change this bind's carousel height.
        o.setCustomizeScaleFixed("16:9");
        super.bind(o, position);


        // The height is measured only in colour-change mode and only while still unknown. post
        // waits until after layout, so getHeight returns the laid-out size; a result of 0 leaves
        // the next bind to try again.
        if (remarksBean.getColorChange() == 1 && itemViewHeight <= 0) {
            itemView.post(() -> {
                itemViewHeight = itemView.getHeight();
                SlidingViewHeightEvent event = new SlidingViewHeightEvent();
                event.setTypeId(o.getTypeId());
                event.setViewHeight(itemViewHeight);
                EventBus.getDefault().post(event);
            });
        }

    }

}
