/*
 * A ViewPager whose paging can be switched off, and which leaves touches to the current page when
 * that page is a NewsListV2Fragment that claims them. onInterceptTouchEvent decides whether the
 * pager takes over a gesture, and onTouchEvent decides whether it pages at all; mTouchEnabled
 * controls both.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnelix.ventures.tm_news.view.newslist.NewsListV2Fragment;

public class MyViewPager extends ViewPager {

  private boolean mTouchEnabled;

  public MyViewPager(Context context) {
    super(context);
    mTouchEnabled = true;
  }

  public MyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    mTouchEnabled = true;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {

    try {
      if (!mTouchEnabled) {
        return false;
      }
      if (getAdapter() == null) {
        return super.onInterceptTouchEvent(ev);
      }
      // The adapter must be a FragmentPagerAdapter. Any exception from the cast or the fragment
      // lookup is caught below and falls back to the default interception.
      FragmentPagerAdapter adapter = (FragmentPagerAdapter) getAdapter();
      Fragment fragment = adapter.getItem(getCurrentItem());
      if (fragment instanceof NewsListV2Fragment) {
        NewsListV2Fragment distinctVideoFragment = (NewsListV2Fragment) fragment;
        // When the page claims the touch, the pager does not intercept, so the touched child keeps
        // the gesture instead of the pager swiping.
        if (distinctVideoFragment
            .isOnTouch((int) ev.getRawX(), (int) ev.getRawY(),
                ev)) {
          return false;
        } else {
          return super.onInterceptTouchEvent(ev);
        }
      } else {
        return super.onInterceptTouchEvent(ev);
      }
    } catch (Exception e) {

    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (mTouchEnabled) {
      return super.onTouchEvent(ev);
    } else {
      // Returning false ignores the gesture, so swipes do not change pages.
      return false;
    }

  }

  public void setTouchEnabled(boolean enabled) {
    mTouchEnabled = enabled;
  }
}
