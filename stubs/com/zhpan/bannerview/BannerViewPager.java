// Stands in for zhpan's bannerview.BannerViewPager: a ViewPager2 that pages through the adapter's items, loops them
// on a timer after startLoop, shows neighbours (reveal width, page margin, scaled sides for a page style other than
// 0), rounds its corners, reports clicks with the item's position and moves an IndicatorView (its own one at the
// bottom centre, or the one set) to the current item.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 mViewPager;
    private final IndicatorView mDefaultIndicator;
    private IndicatorView mIndicatorView;
    private BaseBannerAdapter<T> mAdapter;
    private OnPageClickListener mPageClickListener;
    private final List<ViewPager2.OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private int mInterval = 3000;
    private boolean mLooping;
    private boolean mDisallowParentIntercept;
    private int mRevealWidth;
    private int mPageMargin;
    private int mPageStyle;
    private int mIndicatorGravity;
    /** ViewPager2 smooth-scrolls at its own pace; the duration is kept as set. */
    private int mScrollDuration;
    /** The indicator moves straight to the page in every mode; style and mode are kept as set. */
    private int mIndicatorStyle;
    private int mIndicatorSlideMode;
    /** Slider look, put on the indicator in use by create(); -1 (or null) keeps the indicator's own. */
    private int mSliderHeight = -1;
    private int mNormalWidth = -1;
    private int mCheckedWidth = -1;
    private int mSliderRadius = -1;
    private int mSliderGap = -1;
    private Integer mNormalColor;
    private Integer mCheckedColor;

    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            if (mLooping && mAdapter != null && mAdapter.isLooping()) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, mInterval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDefaultIndicator = new IndicatorView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
        addView(mDefaultIndicator, lp);
        mIndicatorView = mDefaultIndicator;
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (ViewPager2.OnPageChangeCallback c : mCallbacks) {
                    c.onPageScrolled(real(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                mIndicatorView.onPageSelected(real(position));
                for (ViewPager2.OnPageChangeCallback c : mCallbacks) {
                    c.onPageSelected(real(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback c : mCallbacks) {
                    c.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int real(int position) {
        return mAdapter == null ? position : mAdapter.realPosition(position);
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        mPageClickListener = listener;
        if (mAdapter != null) {
            mAdapter.mPageClickListener = listener;
        }
        return this;
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        mCallbacks.add(callback);
    }

    public BannerViewPager<T> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    public BannerViewPager<T> setScrollDuration(int duration) {
        mScrollDuration = duration;
        return this;
    }

    public BannerViewPager<T> setOffScreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit);
        return this;
    }

    public BannerViewPager<T> setPageMargin(int margin) {
        mPageMargin = margin;
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        mRevealWidth = revealWidth;
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        mPageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T> setRoundCorner(final int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radius > 0);
        invalidateOutline();
        return this;
    }

    public BannerViewPager<T> disallowParentInterceptDownEvent(boolean disallow) {
        mDisallowParentIntercept = disallow;
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IndicatorView indicatorView) {
        removeView(mDefaultIndicator);
        mIndicatorView = indicatorView;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        mIndicatorView.setVisibility(visibility);
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        mIndicatorStyle = style;
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        mIndicatorSlideMode = slideMode;
        return this;
    }

    /** 0 centres the built-in indicator; any other value puts it at the end. */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        LayoutParams lp = (LayoutParams) mDefaultIndicator.getLayoutParams();
        // The library's START gravity is also non-zero, so here it ends up at the end, the same as
        // END.
        lp.gravity = Gravity.BOTTOM | (gravity == 0 ? Gravity.CENTER_HORIZONTAL : Gravity.END);
        mDefaultIndicator.setLayoutParams(lp);
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        mSliderHeight = height;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int width) {
        return setIndicatorSliderWidth(width, width);
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        mNormalWidth = normalWidth;
        mCheckedWidth = checkedWidth;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderRadius(int radius) {
        mSliderRadius = radius;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        mSliderGap = gap;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        return this;
    }

    /** Puts the adapter and the page look set so far on the pager. */
    public void create() {
        if (mAdapter == null) {
            throw new IllegalStateException("You must set adapter for BannerViewPager");
        }
        mAdapter.mPageClickListener = mPageClickListener;
        if (mSliderHeight >= 0) {
            mIndicatorView.setSliderHeight(mSliderHeight);
        }
        if (mNormalWidth >= 0) {
            mIndicatorView.setSliderWidth(mNormalWidth, mCheckedWidth);
        }
        if (mSliderRadius >= 0) {
            mIndicatorView.setSliderRadius(mSliderRadius);
        }
        if (mSliderGap >= 0) {
            mIndicatorView.setSliderGap(mSliderGap);
        }
        if (mNormalColor != null) {
            mIndicatorView.setSliderColor(mNormalColor, mCheckedColor);
        }
        View inner = mViewPager.getChildAt(0);
        if (inner instanceof RecyclerView && (mRevealWidth > 0 || mPageMargin > 0)) {
            int side = mRevealWidth + mPageMargin;
            inner.setPadding(side, 0, side, 0);
            ((RecyclerView) inner).setClipToPadding(false);
        }
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (mPageMargin > 0) {
            transformer.addTransformer(new MarginPageTransformer(mPageMargin));
        }
        if (mPageStyle != 0) {
            transformer.addTransformer((page, position) -> {
                float scale = 1f - 0.15f * Math.min(1f, Math.abs(position));
                page.setScaleY(scale);
            });
        }
        mViewPager.setPageTransformer(transformer);
        mViewPager.setAdapter(mAdapter);
    }

    /** Shows these items from the first one. */
    public void refreshData(List<? extends T> list) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.mData.clear();
        if (list != null) {
            mAdapter.mData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        int size = mAdapter.getListSize();
        mIndicatorView.setPageSize(size);
        int start = mAdapter.isLooping() ? BaseBannerAdapter.LOOP_COUNT / 2 - (BaseBannerAdapter.LOOP_COUNT / 2) % size : 0;
        mViewPager.setCurrentItem(start, false);
        mIndicatorView.onPageSelected(0);
    }

    public void startLoop() {
        stopLoop();
        mLooping = true;
        mHandler.postDelayed(mLoopTask, mInterval);
    }

    public void stopLoop() {
        mLooping = false;
        mHandler.removeCallbacks(mLoopTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLooping) {
            startLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        boolean looping = mLooping;
        stopLoop();
        mLooping = looping;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mDisallowParentIntercept && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mHandler.removeCallbacks(mLoopTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mLooping) {
                    mHandler.removeCallbacks(mLoopTask);
                    mHandler.postDelayed(mLoopTask, mInterval);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
