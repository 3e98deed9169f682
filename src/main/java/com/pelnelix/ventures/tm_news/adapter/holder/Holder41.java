/*
 * Binds a horizontal banner section of a news list: it shows or hides a header, sets banner
 * margins from the bean's fillScreen and showHead values, chooses one of several page indicators
 * from the remarks hideDot value, and fills a RecyclerView with a Banner1pAdapter. Thumbnail URLs
 * of up to 20 articles are gathered into images, whose size sets the indicator page counts. A
 * scroll listener, replaced on every bind, finds the page nearest the screen centre, moves the
 * indicators, fills the progress bars and, when remarks colorChange is 1, posts that page's colour
 * on the default EventBus. With the same flag the holder posts its measured height once, and the
 * base class bind runs after all this setup.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.Banner1pAdapter;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.bean.v3.RemarksBean;
import com.pelnelix.ventures.tm_news.databinding.Holder41Binding;
import com.pelnelix.ventures.tm_news.event.SlidingColorEvent;
import com.pelnelix.ventures.tm_news.event.SlidingViewHeightEvent;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.widget.SimpleCircleIndicator;
import com.pelnelix.ventures.tools.TMAndroid;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Holder41 extends BaseSecondHolder<Holder41Binding> {

    /**
     * Reused across binds and cleared at the start of each one, so a recycled holder never mixes
     * in the previous section's articles.
     */
    private final List<String> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * Zero until the first measured height is stored, and a positive value stops any later height
     * event from this holder.
     */
    private int itemViewHeight = 0;
    /**
     * Kept so the next bind can detach this listener before it attaches a new one.
     */
    private RecyclerView.OnScrollListener bannerScrollListener;

    public Holder41(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bind(NewArticleListBean bean, int position) {

        View headView = binding.icSecondTitle.getRoot();
        TextView tvSecondTitle = binding.icSecondTitle.tvSecondTitle;
        LinearLayout llMoreNews = binding.icSecondTitle.llMoreNews;
        LinearLayout llBanner = binding.llBanner;
        LinearLayout llIndicatorProgress = binding.llIndicatorProgress;
        SimpleCircleIndicator indicator = binding.indicatorBottom;
        SimpleCircleIndicator indicatorInnerRight = binding.indicatorInnerRight;
        // Only a first value, because the colorChange check further down sets this line's
        // visibility again on every bind.
        binding.icSecondTitle.vBottomLine.setVisibility(View.INVISIBLE);

        headView.setPadding(getPageInterval(), 0, getPageInterval(), 0);
        LinearLayout.LayoutParams bottomLine = (LinearLayout.LayoutParams) binding.vBottomLine.getLayoutParams();
        bottomLine.leftMargin = getPageInterval();
        bottomLine.rightMargin = getPageInterval();


        RecyclerView rvBanner = binding.rvBanner;

        llIndicatorProgress.setVisibility(View.GONE);
        indicator.setVisibility(View.GONE);
        indicatorInnerRight.setVisibility(View.GONE);

        int hideDot;
        int hideTitle;
        float titleTextSize;
        RemarksBean remarksBean = bean.getRemarksBean();

        hideDot = remarksBean.getHideDot();
        hideTitle = remarksBean.getHideTitle();
        titleTextSize = remarksBean.getTitleTextSize();

        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) llBanner.getLayoutParams();

        //填充屏幕
        if (bean.getFillScreen() == 2) {
            bannerParams.leftMargin = 0;
            bannerParams.rightMargin = 0;
        } else {
            bannerParams.leftMargin = getPageInterval();
            bannerParams.rightMargin = getPageInterval();
        }

        //是否显示底部分割线
        if (isShowBottomLine) {
            // A bottom line or a visible head (showHead 1) needs a list-interval gap above the
            // banner; otherwise the banner sits flush at the top.
            bannerParams.topMargin = getListInterval();
        } else {
            if (bean.getShowHead() == 1) {
                bannerParams.topMargin = getListInterval();
            } else {
                bannerParams.topMargin = 0;
            }
        }
        // Reset to 0 below when hideDot is 1, so the gap only holds for the other indicator modes.
        bannerParams.bottomMargin = getListInterval();

        binding.icSecondTitle.vBottomLine.setVisibility(remarksBean.getColorChange() == 1 ? View.INVISIBLE : View.VISIBLE);

        // hideDot picks the indicator: 1 shows the bottom dots, 2 the dots inside the banner on
        // the right, 3 none, and 4 the progress-bar row. All three were hidden above, so only the
        // chosen one is visible.
        if (hideDot == 1) {
            indicator.setVisibility(View.VISIBLE);
            bannerParams.bottomMargin = 0;
        } else if (hideDot == 2) {
            indicatorInnerRight.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams indicatorParams1 = (FrameLayout.LayoutParams) indicatorInnerRight.getLayoutParams();

            // Example: with a 1080 px screen, a page interval of 30 px and 12 dp equal to 36 px,
            // the margin is 216 - 60 + 36 = 192 px.
            indicatorParams1.rightMargin = (int) (ScreenUtil.getScreenWidth(context) * 0.2f) - (getPageInterval() * 2) + TMDensity.dipToPx(context, 12);

        } else if (hideDot == 3) {

        } else if (hideDot == 4) {
            llIndicatorProgress.setVisibility(View.VISIBLE);
        }
        if (bean.getShowHead() == 2) {
            headView.setVisibility(View.VISIBLE);
        } else {
            headView.setVisibility(View.GONE);
            // With the head hidden, the first section in the list drops its top margin whatever
            // the branches above chose.
            if (position == 0) {
                bannerParams.topMargin = 0;
            }
        }
        images.clear();
        titles.clear();
        // Capped at 20 articles, and this count sets the number of indicator pages and progress
        // bars.
        int maxSize = Math.min(bean.getArticleList().size(), 20);

        for (int i = 0; i < maxSize; i++) {
            titles.add(bean.getArticleList().get(i).getTitle());
            images.add(bean.getArticleList().get(i).getThumbnailUrl(0, 2));
        }


        if (hideDot == 4) {
            // Clears the bars from the previous bind so the row holds exactly maxSize children.
            llIndicatorProgress.removeAllViews();
            int tempWidth = TMDensity.dipToPx(context, 120);// 每个单独长短的宽度
            // 列表为空时不计算宽度
            int width = maxSize > 0
                    ? (ScreenUtil.getScreenWidth(context) - TMDensity.dipToPx(context, 40 + 8 * maxSize) - (getPageInterval() * 2)) / maxSize
                    : tempWidth;
            // Example: screen 1080 px, 5 articles, density 3 (80 dp = 240 px) and page interval 30
            // px give (1080 - 240 - 60) / 5 = 156 px, below 360 px, so each bar is 156 px wide.
            if (width <= tempWidth) {
                tempWidth = width;
            }


            for (int i = 0; i < maxSize; i++) {

                // 给LinearLayout添加进度条子View
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_banner_progress, null);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tempWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = tempWidth;
                inflate.setLayoutParams(layoutParams);
                llIndicatorProgress.addView(inflate);
            }
        }
        tvSecondTitle.setText(bean.getTypeName());
        TMFontUtil.getInstance().setTextStyle(context, tvSecondTitle, TMFontStyle.BOLD);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        // An empty article list clears the adapter from any earlier bind.
        if (images.size() > 0) {

            rvBanner.setLayoutManager(linearLayoutManager);

            // The full article list goes to the adapter, not the 20-item cap, and each article
            // first takes the section's smallStyleThree value.
            List<NewArticleListBean> smallList = bean.getArticleList();
            for (NewArticleListBean newArticleListBean : smallList) {
                newArticleListBean.setSmallStyleThree(bean.getSmallStyleThree());
            }

            Banner1pAdapter mAdapter = new Banner1pAdapter(smallList, hideTitle == 1, 1, titleTextSize, hideDot);
            mAdapter.setArticleOperationListener(articleOperationListener);
            rvBanner.setHasFixedSize(true);
            rvBanner.setNestedScrollingEnabled(false);
            rvBanner.setAdapter(mAdapter);

        } else {
            rvBanner.setAdapter(null);
        }
        binding.tvNewsTitle.setText(bean.getTitle());

        // Both dot indicators reset to page 0 with the new page count, because a recycled holder
        // may still show the last page of an earlier section.
        indicator.setPageNum(images.size());
        indicator.onPageScrolled(0, 0, 0);
        indicatorInnerRight.setPageNum(images.size());
        indicatorInnerRight.onPageScrolled(0, 0, 0);
        FrameLayout.LayoutParams indicatorParamsInner = (FrameLayout.LayoutParams) indicatorInnerRight.getLayoutParams();
        int size = images.size();
        //加上小圆点的宽度
        indicatorParamsInner.width = size * TMDensity.dipToPx(context, 8);
        indicatorInnerRight.setLayoutParams(indicatorParamsInner);

        // The listener from the previous bind is removed before a new one is added, so a
        // recycled holder runs a single listener per scroll.
        if (bannerScrollListener != null) {
            rvBanner.removeOnScrollListener(bannerScrollListener);
        }
        bannerScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first visible item may be only partly on screen, so the code below compares
                // it with the next item to pick the page nearest the centre.
                int bannerPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // With one page or none there is nothing to move, and the listener returns without
                // doing anything.
                if (images.size() > 1) {
                    try {
                        // findViewHolderForAdapterPosition returns null for an item that is not
                        // laid out, and the catch below takes the exception that follows, so that
                        // scroll step changes nothing.
                        Banner1pAdapter.ViewHolder holder = (Banner1pAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(bannerPosition);
                        int[] location = new int[2];
                        holder.itemView.getLocationOnScreen(location);
                        Banner1pAdapter.ViewHolder holder1 = (Banner1pAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(bannerPosition + 1);
                        int[] location1 = new int[2];
                        holder1.itemView.getLocationOnScreen(location1);

                        // Measures how far the point 0.8 screen widths right of the first item's
                        // left edge lies from the screen centre. distanceNext measures the next
                        // item's left edge the same way. Example: width 1080, first at -500 and
                        // next at 400 give 176 and 140, so the page moves forward by one.
                        int distanceLeft = Math.abs(location[0] + (int) (TMAndroid.getDisplayMetrics(context).widthPixels * 0.8f) - TMAndroid.getDisplayMetrics(context).widthPixels / 2);
                        int distanceNext = Math.abs(location1[0] - TMAndroid.getDisplayMetrics(context).widthPixels / 2);
                        Log.i("bannerPosition: ", "distanceLeft:" + distanceLeft + "   ;distanceNext" + distanceNext);
                        if (distanceLeft > distanceNext) {
                            bannerPosition += 1;
                        }

                        indicator.onPageScrolled(bannerPosition, 0, dx);
                        indicatorInnerRight.onPageScrolled(bannerPosition, 0, dx);

                        if (hideDot == 4) {
                            int progressSize = llIndicatorProgress.getChildCount();
                            for (int i = 0; i < progressSize; i++) {
                                View progressItem = llIndicatorProgress.getChildAt(i);
                                ProgressBar progressBar = progressItem.findViewById(R.id.progress_bar);
                                // Bars up to and including the current page are full and later
                                // ones empty, so page 2 of 5 fills the first three bars.
                                if (i <= bannerPosition) {
                                    progressBar.setProgress(progressBar.getMax());
                                } else {
                                    progressBar.setProgress(0);
                                }
                            }
                        }

                        if (remarksBean.getColorChange() == 1) {
                            SlidingColorEvent colorEvent = new SlidingColorEvent();
                            NewArticleListBean articleListBean = bean.getArticleList().get(bannerPosition);
                            String thumbColor = articleListBean.getThumbColor();
                            // An empty thumbColor falls back to the theme colour. A string that
                            // Color.parseColor rejects throws, and the catch takes it, so no event
                            // is posted.
                            colorEvent.setColor(TextUtils.isEmpty(thumbColor) ? TMColorUtil.getInstance().getThemeColor() : Color.parseColor(thumbColor));
                            colorEvent.setTypeId(bean.getTypeId());
                            EventBus.getDefault().post(colorEvent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        rvBanner.addOnScrollListener(bannerScrollListener);

        //更多点击跳转
        JsonObject argJson = new JsonObject();
        argJson.addProperty("style", 5);
        argJson.addProperty("mSize", 0);
        argJson.addProperty("size", 0);
        argJson.addProperty("thumbnailStyle", 0);
        setMoreClick(llMoreNews, bean, argJson);

        bean.setCustomizeScaleFixed("16:9");
        super.bind(bean, position);

        if (remarksBean.getColorChange() == 1) {
            // Reads the height once per holder, deferred with post so that it is not read while
            // bind is still running. The event carries the typeId of the bean bound at that time.
            if (itemViewHeight <= 0) {
                itemView.post(() -> {
                    itemViewHeight = itemView.getHeight();
                    SlidingViewHeightEvent viewHeightEvent = new SlidingViewHeightEvent();
                    viewHeightEvent.setTypeId(bean.getTypeId());
                    viewHeightEvent.setViewHeight(itemViewHeight);
                    EventBus.getDefault().post(viewHeightEvent);
                });
            }
        }


    }
}
