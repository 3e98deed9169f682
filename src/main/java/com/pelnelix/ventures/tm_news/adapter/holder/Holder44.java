/*
 * Shows one news section as a looping image carousel, with an optional section header, an optional
 * indicator, and events that drive a sliding coloured backdrop. bind reads display flags from the
 * item's RemarksBean, resets the indicator views and margins, and sizes the carousel from the
 * screen width and an aspect scale. It then sets up the BannerViewPager with a page-change
 * callback, a page adapter and a click listener, feeds it at most 20 articles and starts the loop.
 * The field mAnimator is shared by bind and the page callback, so one progress animation at most
 * is running. itemViewHeight stays at zero until a positive row height has been measured and
 * posted.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.pelnelix.ventures.tm_news.databinding.Holder44Binding;
import com.pelnelix.ventures.tm_news.event.SlidingColorEvent;
import com.pelnelix.ventures.tm_news.event.SlidingViewHeightEvent;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.util.UiUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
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

public class Holder44 extends BaseSecondHolder<Holder44Binding> {

    /**
     * Drives the progress bar of the current page in indicator mode 4. It is cancelled on each
     * rebind and on each page change, so an old animation cannot keep filling a bar for another
     * page or item.
     */
    private ValueAnimator mAnimator;
    /**
     * Zero means the row height has not been measured yet. That lets bind ask for one measurement
     * after layout and post it in a SlidingViewHeightEvent.
     */
    private int itemViewHeight = 0;

    public Holder44(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(final NewArticleListBean item, int position) {
        View root = binding.icSecondTitle.getRoot();
        TextView tvSecondTitle = binding.icSecondTitle.tvSecondTitle;
        LinearLayout llMoreNews = binding.icSecondTitle.llMoreNews;
        LinearLayout llBanner = binding.llBanner;
        LinearLayout llIndicatorProgress = binding.llIndicatorProgress;
        binding.icSecondTitle.vBottomLine.setVisibility(View.INVISIBLE);

        BannerViewPager banner = binding.banner;
        // The header gets the page interval on both sides, matching the left and right margins
        // given to the bottom divider just below.
        root.setPadding(getPageInterval(), 0, getPageInterval(), 0);  //头部 布局边距

        LinearLayout.LayoutParams vBottomLP = (LinearLayout.LayoutParams) binding.vBottomLine.getLayoutParams();
        vBottomLP.leftMargin = getPageInterval();
        vBottomLP.rightMargin = getPageInterval();

        RemarksBean remarksBean = item.getRemarksBean();
        // Kept as final locals because the anonymous callback and adapter read them after bind
        // returns. In this code, mode 1 uses the bottom dots, 2 the inner-right dots, 4 the
        // progress bars, and 3 shows no indicator.
        final int finalHideDot = remarksBean.getHideDot();
        final int finalHideTitle = remarksBean.getHideTitle();
        final float finalTitleSize = remarksBean.getTitleTextSize();

        // When the backdrop colour follows the pages, the header divider is made INVISIBLE, which
        // keeps its space in the layout.
        binding.icSecondTitle.vBottomLine.setVisibility(remarksBean.getColorChange() == 1 ? View.INVISIBLE : View.VISIBLE);

        // The holder is recycled across items, so an animation left over from the previous binding
        // is stopped first.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }

        // All three indicator containers start hidden, and the mode check below reveals at most
        // one of them.
        llIndicatorProgress.setVisibility(View.GONE);
        binding.indicatorInnerRight.setVisibility(View.GONE);
        binding.indicatorBottom.setVisibility(View.GONE);

        final LinearLayout.LayoutParams llBannerLayoutParams = (LinearLayout.LayoutParams) llBanner.getLayoutParams();
        llBannerLayoutParams.leftMargin = 0;
        llBannerLayoutParams.rightMargin = 0;

        // The top margin is the list interval when the bottom line is shown or showHead is 1,
        // otherwise 0. It can still be cleared further down for a hidden header at position 0.
        if (isShowBottomLine) {
            llBannerLayoutParams.topMargin = getListInterval();   // 头部 和下面轮播 间距
        } else {
            if (item.getShowHead() == 1) {
                llBannerLayoutParams.topMargin = getListInterval();
            } else {
                llBannerLayoutParams.topMargin = 0;
            }
        }

        llBannerLayoutParams.bottomMargin = getListInterval(); // 下面轮播 与文字 的间距

        //色块内内部的 点数
        if (finalHideDot == 1) {
            binding.indicatorBottom.setVisibility(View.VISIBLE);
            //  由于设置了下面的距离，需要把下面的距离去除
            llBannerLayoutParams.bottomMargin = 0;
        } else if (finalHideDot == 2) {
            binding.indicatorInnerRight.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) binding.indicatorInnerRight.getLayoutParams();
            // Inner-right dots sit 32dp in from the right edge of their parent.
            relativeLayoutParams.rightMargin = TMDensity.dipToPx(context, 32);
        } else if (finalHideDot == 3) {
            //  数字 不需要点
        } else if (finalHideDot == 4) {
            llIndicatorProgress.setVisibility(View.VISIBLE);
        }

        // 判断是否有banner 部分隐藏头部
        if (item.getShowHead() == 2) {
            root.setVisibility(View.VISIBLE);
        } else {
            root.setVisibility(View.GONE);
            if (position == 0) {
                llBannerLayoutParams.topMargin = 0;
            }
        }

        tvSecondTitle.setText(item.getTypeName());
        TMFontUtil.getInstance().setTextStyle(context, tvSecondTitle, TMFontStyle.BOLD);

        //总共轮播的个数
        final List<NewArticleListBean> bannerList = new ArrayList<>();
        // Caps the carousel at 20 pages, so 25 articles give 20 pages and 3 give 3. The same size
        // sets the number of progress bars and enters the bar-width formula.
        int size = Math.min(item.getArticleList().size(), 20);
        for (int i = 0; i < size; i++) {
            bannerList.add(item.getArticleList().get(i));
        }

        //设置是否全屏
        //自定义比例
        float widthOnePercent = item.getThumbnailCustomizeScale() > 0 ? item.getThumbnailCustomizeScale() : UiUtil.getINSTANCE().getScale(item.getSmallStyleThree());
        int widthPixels = TMAndroid.getDisplayMetrics(context).widthPixels - (item.getFillScreen() == 2 ? 0 : getPageInterval() * 2);
        int totalHeight = (int) (widthPixels * widthOnePercent);
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) binding.rlBanner.getLayoutParams();
        linearLayoutParams.height = totalHeight;
        binding.rlBanner.setLayoutParams(linearLayoutParams);

        //“点点” 设置外部点
        if (finalHideDot == 1 || finalHideDot == 2) {
            //点点样式
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.dp_2);
            int n3 = TMFontUtil.getInstance().getColorN3();
            int themeColor = TMColorUtil.getInstance().getThemeColor();
            final int indicatorSliderGap = TMDensity.dipToPx(context, 8);
            final int indicatorSliderWidth = TMDensity.dipToPx(context, 4);
            final int indicatorSliderHeight = TMDensity.dipToPx(context, 4);
            banner.setIndicatorStyle(0)
                    .setIndicatorSlideMode(3)
                    .setIndicatorVisibility(View.GONE)
                    .setInterval(3000)
                    .setIndicatorSliderWidth(indicatorSliderWidth)
                    .setIndicatorHeight(indicatorSliderHeight)
                    .setIndicatorGravity(0)
                    .setIndicatorSliderRadius(dimensionPixelSize)
                    .setIndicatorSliderGap(indicatorSliderGap)
                    .disallowParentInterceptDownEvent(true)
                    .setIndicatorView(finalHideDot == 1 ? binding.indicatorBottom : binding.indicatorInnerRight)
                    .setIndicatorSliderColor(n3, themeColor);
        } else {
            // 进度条指示器，每页一条，单条最宽 60dp
            llIndicatorProgress.removeAllViews();
            int progressWidth = TMDensity.dipToPx(context, 60);
            // Splits the remaining width evenly among the bars, reserving 10dp per bar plus 40dp.
            // The divisor is at least 1, so an empty article list simply adds no bars.
            // Example: 1080px screen, 3 bars at 3x density, 30px interval: (1080-210-60)/3 =
            // 270px, above the 180px (60dp) cap, so 180px is used.
            int availableWidth = (ScreenUtil.getScreenWidth(context) - TMDensity.dipToPx(context, size * 10 + 40) - getPageInterval() * 2) / Math.max(size, 1);
            if (availableWidth <= progressWidth) {
                progressWidth = availableWidth;
            }
            for (int i = 0; i < size; i++) {
                View progressView = LayoutInflater.from(context).inflate(R.layout.item_banner_progress, null);
                // A height of -2 is WRAP_CONTENT, so only the width is fixed.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(progressWidth, -2);
                params.width = progressWidth;
                progressView.setLayoutParams(params);
                llIndicatorProgress.addView(progressView);
            }
            banner.setIndicatorVisibility(View.GONE);
        }

        // banner  指示点_progress change监听
        banner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Bars before the selected page are filled and all others are emptied, then the
                // selected bar animates from 0 to full over 3 seconds. Example: selecting page 2
                // of 4 fills bars 0 and 1, clears bars 2 and 3, then animates bar 2.
                if (finalHideDot == 4) {
                    if (mAnimator != null) {
                        mAnimator.cancel();
                        mAnimator = null;
                    }
                    int childCount = llIndicatorProgress.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View progressBar = llIndicatorProgress.getChildAt(i);
                        ProgressBar progress_bar = (ProgressBar) progressBar.findViewById(R.id.progress_bar);
                        if (i < position) {
                            progress_bar.setProgress(progress_bar.getMax());
                        } else {
                            progress_bar.setProgress(0);
                        }
                    }

                    // getChildAt(position) relies on there being one bar per page, since both
                    // counts come from the same size.
                    View view = llIndicatorProgress.getChildAt(position);
                    final ProgressBar progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
                    mAnimator = ValueAnimator.ofInt(0, progress_bar.getMax());
                    mAnimator.setDuration(3000);
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            progress_bar.setProgress((int) animation.getAnimatedValue());

                        }
                    });
                    mAnimator.start();
                }

                /*
                 * 颜色变化 处理
                 * */
                if (remarksBean.getColorChange() == 1) {
                    SlidingColorEvent event = new SlidingColorEvent();

                    String thumbColor = item.getArticleList().get(position).getThumbColor();
                    event.setColor(TextUtils.isEmpty(thumbColor) ? TMColorUtil.getInstance().getThemeColor() : Color.parseColor(thumbColor));
                    // The type id lets receivers tell which section's carousel changed colour.
                    event.setTypeId(item.getTypeId());
                    EventBus.getDefault().post(event);
                }

            }
        });

        // Pages scroll in 600ms, two pages stay alive offscreen, and pages are spaced 7.5dp apart
        // with 12.5dp of each neighbour showing.
        banner.setScrollDuration(600)
                .setOffScreenPageLimit(2)
                .setPageMargin(TMDensity.dipToPx(context, 7.50f))       //页面之间的边距
                .setRevealWidth(TMDensity.dipToPx(context, 12.50f))  //相邻页面露出宽度
                .setPageStyle(0)
                .setAdapter(new BaseBannerAdapter<NewArticleListBean>() {
                    @Override
                    protected void bindData(BaseViewHolder<NewArticleListBean> holder, NewArticleListBean data, int position, int pageSize) {
                        TMRoundedImageView tm_specialtopic_item_banner_image = (TMRoundedImageView) holder.findViewById(R.id.banner_image);
                        LinearLayout describeLayout = (LinearLayout) holder.findViewById(R.id.describe_ll);

                        GlideLoadUtil.load(context, data.getThumbnailUrl(0, 2), tm_specialtopic_item_banner_image);
                        TextView tvDescribe = (TextView) holder.findViewById(R.id.tv_describe);
                        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the configured title size
                        // scales with the user's font setting.
                        tvDescribe.setTextSize(2, finalTitleSize);
                        tvDescribe.setText(data.getTitle());

                        // The page title is shown only when hideTitle is 0; any other value hides
                        // it.
                        if (finalHideTitle == 0) {
                            tvDescribe.setVisibility(View.VISIBLE);
                        } else {
                            tvDescribe.setVisibility(View.GONE);
                        }

                        LinearLayout.LayoutParams describeLl_lp = (LinearLayout.LayoutParams) tvDescribe.getLayoutParams();

                        // Modes 2 and 4 set 12dp side margins, a 6dp top margin and bottom margins
                        // of 22dp and 20dp. Other modes leave the layout's margins as they are.
                        if (finalHideDot == 2) {
                            describeLl_lp.setMargins(TMDensity.dipToPx(Holder44.this.context, 12), TMDensity.dipToPx(Holder44.this.context, 6), TMDensity.dipToPx(Holder44.this.context, 12), TMDensity.dipToPx(Holder44.this.context, 22));
                        } else if (finalHideDot == 4) {
                            describeLl_lp.setMargins(TMDensity.dipToPx(Holder44.this.context, 12), TMDensity.dipToPx(Holder44.this.context, 6), TMDensity.dipToPx(Holder44.this.context, 12), TMDensity.dipToPx(Holder44.this.context, 20));
                        }

                        TMFontUtil.getInstance().setTextStyle(Holder44.this.context, tvDescribe, TMFontStyle.GLOBAL);

                        // 圆角
                        int cornerRadiusDp = 0;
                        // Thumbnail style 2 gets rounded corners and the rounded shade background.
                        // Any other style gets zero radius and the square shade.
                        if (data.getThumbnailStyleLocal() == 2) {
                            cornerRadiusDp = TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS);
                            describeLayout.setBackground(context.getDrawable(R.drawable.bg_banner_bottom_shader_radius));
                        } else {
                            describeLayout.setBackground(context.getDrawable(R.drawable.bg_banner_bottom_shader));
                        }
                        tm_specialtopic_item_banner_image.setCornerRadius(cornerRadiusDp);
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        // Every page, whatever its view type, is inflated from holder_43_item.
                        return R.layout.holder_43_item;
                    }
                })
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(View clickedView, int position) {
                        // position indexes bannerList, the same list given to refreshData, and 1
                        // is the operation code passed with the article.
                        if (articleOperationListener != null) {
                            articleOperationListener.articleOperation(1, bannerList.get(position));
                        }
                    }
                })
                .create();
        // Data is loaded only after create() has built the pager, and startLoop then begins the
        // auto-scroll.
        banner.refreshData(bannerList);
        banner.startLoop();

        // A fixed set of properties is passed to setMoreClick, together with the header's
        // more-news button and the item.
        JsonObject jsonObject = new JsonObject();
        {
            jsonObject.addProperty("style", 5);
            jsonObject.addProperty("mSize", 0);
            jsonObject.addProperty("size", 0);
            jsonObject.addProperty("thumbnailStyle", 0);
        }
        setMoreClick(llMoreNews, item, jsonObject);

        // The item's custom scale is set to 16:9 just before the base class binds it.
        item.setCustomizeScaleFixed("16:9");
        super.bind(item, position);


        // Runs only when colour change is on and no height is stored yet. post defers the read
        // until after layout, so getHeight returns the measured height rather than 0.
        if ((remarksBean.getColorChange() == 1) && itemViewHeight <= 0) {
            itemView.post(() -> {
                itemViewHeight = itemView.getHeight();

                SlidingViewHeightEvent event = new SlidingViewHeightEvent();
                event.setTypeId(item.getTypeId());
                event.setViewHeight(itemViewHeight);
                EventBus.getDefault().post(event);
            });
        }

    }
}
