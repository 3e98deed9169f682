// Stands in for ezy's ui.view.BannerView: a looping pager whose page views the view factory makes from each item;
// after start() it turns every few seconds and shows a dot per item at the bottom.
package ezy.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {

    /** Makes the page view for one item. */
    public interface ViewFactory {
        View create(Object item, int position, ViewGroup container);
    }

    private static final int LOOP_COUNT = 1 << 20;
    private static final long INTERVAL = 3000;

    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mData = new ArrayList<>();
    private ViewFactory mFactory;
    private boolean mPlaying;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mPlaying && mData.size() > 1) {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        addView(mDots, lp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(real(position));
            }
        });
    }

    private int real(int position) {
        return mData.isEmpty() ? 0 : position % mData.size();
    }

    public void setViewFactory(ViewFactory factory) {
        mFactory = factory;
    }

    public void setDataList(List<?> dataList) {
        mData.clear();
        if (dataList != null) {
            mData.addAll(dataList);
        }
    }

    /** Builds the pages from the data list and starts turning them. */
    public void start() {
        mDots.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mData.size() && mData.size() > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (6 * density), (int) (6 * density));
            lp.leftMargin = lp.rightMargin = (int) (3 * density);
            mDots.addView(dot, lp);
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size() > 1 ? LOOP_COUNT : mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int index = real(position);
                View page = mFactory.create(mData.get(index), index, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mPager.setCurrentItem(mData.size() > 1 ? LOOP_COUNT / 2 - (LOOP_COUNT / 2) % mData.size() : 0, false);
        showDot(0);
        mPlaying = true;
        mHandler.removeCallbacks(mTurn);
        mHandler.postDelayed(mTurn, INTERVAL);
    }

    private void showDot(int index) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            mDots.getChildAt(i).setBackgroundColor(i == index ? Color.WHITE : Color.GRAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mTurn);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mPlaying) {
            mHandler.removeCallbacks(mTurn);
            mHandler.postDelayed(mTurn, INTERVAL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            mHandler.removeCallbacks(mTurn);
            mHandler.postDelayed(mTurn, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
