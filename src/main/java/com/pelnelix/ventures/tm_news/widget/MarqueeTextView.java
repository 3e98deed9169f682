/*
 * Scrolls a single line of text sideways with a Scroller and a linear interpolator, either once or
 * in an endless loop. startScroll resets the position and calls resumeScroll. resumeScroll
 * measures the text, starts the first run after a delay and starts later runs at once.
 * computeScroll notices each finished run and either stops or starts the next run from one view
 * width to the left. pauseScroll and resumeScroll share mXPaused and mPaused, and
 * ScrollOverListener hears when no scroll is needed or when scrolling stops.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tools.TMDensity;

public class MarqueeTextView extends TextView {

  //滚动一次
  public static final int SCROLL_ONCE = 101;
  //一直滚动
  public static final int SCROLL_FOREVER = 100;
  /**
   * Either SCROLL_ONCE or SCROLL_FOREVER; computeScroll treats any value other than SCROLL_ONCE as
   * looping.
   */
  private int mScrollMode;
  private static final int ROLLING_INTERVAL_DEFAULT = 10 * 1000;
  private static final int FIRST_SCROLL_DELAY_DEFAULT = 1000;
  //滚动整段文字所需的时间
  private int mRollingInterval;
  //第一次滚动延迟时间
  private int mFirstScrollDelay;
  /**
   * Start X of the next run: 0 from startScroll, the Scroller's X from pauseScroll, or minus the
   * view width when looping.
   */
  private int mXPaused = 0;
  private Scroller mScroller;
  /**
   * True while no run is in progress; resumeScroll does nothing unless it is true, and it turns
   * false only when a run actually starts, after any first delay.
   */
  private boolean mPaused = true;
  /**
   * Decides whether resumeScroll waits mFirstScrollDelay before starting; only the looping restart
   * in computeScroll clears it.
   */
  private boolean mFirst = true;
  /**
   * Extra pixels added to each run's distance, set to 5 dp in initView.
   */
  private int mOffset = 0;

  public MarqueeTextView(Context context) {
    this(context, null);
  }

  public MarqueeTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context, attrs, defStyle);
  }

  private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView);
    mRollingInterval = typedArray
        .getInt(R.styleable.MarqueeTextView_scroll_interval, ROLLING_INTERVAL_DEFAULT);
    mScrollMode = typedArray.getInt(R.styleable.MarqueeTextView_scroll_mode, SCROLL_FOREVER);
    mFirstScrollDelay = typedArray
        .getInt(R.styleable.MarqueeTextView_scroll_first_delay, FIRST_SCROLL_DELAY_DEFAULT);
    mOffset = TMDensity.dipToPx(context, 5);
    typedArray.recycle();
    // One line with no ellipsis, so the whole text stays on a single line that can run past the
    // view's edge.
    setSingleLine();
    setEllipsize(null);
  }

  public void startScroll() {
    mXPaused = 0;
    mPaused = true;
    mFirst = true;
    resumeScroll();

  }

  public void resumeScroll() {
    if (!mPaused) {
      return;
    }
    // Lets the text be laid out wider than the view so scrolling can reveal the rest.
    setHorizontallyScrolling(true);
    // The Scroller is created lazily and handed to TextView. After stopScroll(false) drops it, the
    // next call builds a new one.
    if (mScroller == null) {
      mScroller = new Scroller(getContext(),
          new LinearInterpolator()); //使用LinearInterpolator()（线性）
      setScroller(mScroller);
    }
    int scrollingLen = calculateScrollingLen();

    //如果文字宽度小于控件宽度就不滚动 通知监听者
    if (scrollingLen < getWidth()) {
      if (scrollOverListener != null) {
        scrollOverListener.over(0);
      }
      return;
    }
    // The run covers the text width plus both paddings plus mOffset, minus the view width, plus
    // any start left of the origin, so the last glyph ends mOffset inside the end padding.
    // Example: text 900, width 600, paddings 0, offset 10, start 0 gives 310.
    final int distance =
        scrollingLen - getWidth() + getPaddingStart() + getPaddingEnd() + mOffset
            + Math.max(0, -mXPaused);
    Log.i("MarqueeTextView",
        "scrollingLen = " + scrollingLen + ", distance = " + distance + ", getWidth = "
            + getWidth() + ", mXPaused = " + mXPaused);
    // The time scales with the share of the text width this run covers. Example: interval 10000
    // ms, distance 310 and text 900 give 10000*310/900, or 3444 ms.
    final int duration = Double.valueOf(mRollingInterval * distance * 1.0 / scrollingLen).intValue();
    //如果是第一次
    if (mFirst) {
      // The Runnable reads mXPaused when it fires. It checks mScroller because stopScroll(false)
      // may clear it during the delay.
      new Handler(
          Looper.getMainLooper()).postDelayed(new Runnable() {
        @Override
        public void run() {
          if (mScroller == null) {
            return;
          }
          //当显示的这段文字在X轴不可见时，x+distance就是偏移量
          mScroller.startScroll(mXPaused, 0, distance, 0, duration);
          invalidate();
          mPaused = false;
        }
      }, mFirstScrollDelay);
    } else {
      //当显示的这段文字在X轴不可见时，x+distance就是偏移量
      mScroller.startScroll(mXPaused, 0, distance, 0, duration);
      invalidate();
      mPaused = false;
    }

  }

  public void pauseScroll() {
    if (mScroller == null) {
      return;
    }
    if (mPaused) {
      return;
    }
    mPaused = true;
    // Saved so that resumeScroll starts the next run from here.
    mXPaused = mScroller.getCurrX();//获得当前X轴滚动的值
    mScroller.abortAnimation();
  }

  public void stopScroll(boolean isReset) {
    if (mScroller == null) {
      return;
    }
    mPaused = true;
    if (scrollOverListener != null) {
      // The listener gets the full rolling interval here, but 0 when the text needs no scroll.
      scrollOverListener.over(getRndDuration());
    }
    if (isReset) {
      // A run of zero length and zero duration at 0 puts the text back at its start and keeps the
      // Scroller.
      mScroller.startScroll(0, 0, 0, 0, 0);
    } else {
      // With the Scroller gone, computeScroll returns early from now on.
      mScroller = null;
    }
  }

  //获取此次滚动所需的长度
  private int calculateScrollingLen() {
    TextPaint tp = getPaint();
    Rect rect = new Rect();
    String strTxt = getText().toString();
    // The tight glyph bounds give the text width in pixels, without the view's padding.
    tp.getTextBounds(strTxt, 0, strTxt.length(), rect);
    int scrollingLen = rect.width();
    return scrollingLen;
  }

  //计算是否需要滚动 需要： 文字长度 不需要： -1
  public int calculateNeedScrollingLen() {
    TextPaint tp = getPaint();
    Rect rect = new Rect();
    String strTxt = getText().toString();
    tp.getTextBounds(strTxt, 0, strTxt.length(), rect);
    // Text exactly as wide as the view counts as needing a scroll, so its width is returned.
    if (rect.width() < getWidth()) {
      return -1;
    } else {
      return rect.width();
    }
  }

  @Override
  public void computeScroll() {
    // TextView's computeScroll advances the Scroller given through setScroller and scrolls the
    // text to its position.
    super.computeScroll();
    if (mScroller == null) {
      return;
    }
    //判断是否已经滚动完了
    if (mScroller.isFinished() && !mPaused) {
      if (mScrollMode == SCROLL_ONCE) {
        stopScroll(false);
        return;
      }
      mPaused = true;
      // Each looping run restarts one view width to the left of the origin, so the text slides in
      // again from the edge. Its distance grows by that width, so it still ends at the text end.
      mXPaused = -1 * getWidth();
      mFirst = false;
      resumeScroll();//继续滚动 一直滚动执行此方法 滚动一次不会
    }
  }

  /**
   * Time in ms for a pass over the whole text width; stopScroll also passes it to the listener.
   */
  public int getRndDuration() {
    return mRollingInterval;
  }

  //滚动整段文字所需的时间
  public void setRndDuration(int duration) {
    mRollingInterval = duration;
  }

  public void setScrollMode(int mode) {
    mScrollMode = mode;
  }

  public int getScrollMode() {
    return mScrollMode;
  }

  public void setScrollFirstDelay(int duration) {
    mFirstScrollDelay = duration;
  }

  public int getScrollFirstDelay() {
    return mFirstScrollDelay;
  }

  public boolean isPaused() {
    return mPaused;
  }

  private ScrollOverListener scrollOverListener;

  public interface ScrollOverListener {

    void over(int duration);
  }

  public void setOnScrollListener(ScrollOverListener scrollOverListener) {
    this.scrollOverListener = scrollOverListener;
  }

}
