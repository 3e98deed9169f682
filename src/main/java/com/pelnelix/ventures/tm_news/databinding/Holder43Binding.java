/*
 * Holds typed references to the nine named views of the holder43 layout and offers static ways to
 * get such a binding. They include a BannerViewPager, two IndicatorViews, a NewsTitleTextView,
 * several containers and an included holder_second_head_v2 binding. The inflate overloads build
 * the tree from R.layout.holder43 via ViewDataBinding.inflateInternal, and the bind overloads wrap
 * a view inflated elsewhere. Both paths fall back to DataBindingUtil.getDefaultComponent() when no
 * component is given. Each field is final and filled once by the protected constructor, which a
 * concrete subclass calls with the views it found.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public abstract class Holder43Binding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final HolderSecondHeadV2Binding icSecondTitle;

  @NonNull
  public final IndicatorView indicatorBottom;

  @NonNull
  public final IndicatorView indicatorInnerRight;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final LinearLayout llIndicatorProgress;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final NewsTitleTextView tvBottomTitle;

  @NonNull
  public final View vBottomLine;

  /**
   * The view parameters are stored in the order given; a caller that swaps two views of the same
   * type, such as the two IndicatorView arguments, would silently swap the fields.
   */
  protected Holder43Binding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager banner, HolderSecondHeadV2Binding icSecondTitle,
      IndicatorView indicatorBottom, IndicatorView indicatorInnerRight, LinearLayout llBanner,
      LinearLayout llIndicatorProgress, RelativeLayout rlBanner, NewsTitleTextView tvBottomTitle,
      View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.icSecondTitle = icSecondTitle;
    this.indicatorBottom = indicatorBottom;
    this.indicatorInnerRight = indicatorInnerRight;
    this.llBanner = llBanner;
    this.llIndicatorProgress = llIndicatorProgress;
    this.rlBanner = rlBanner;
    this.tvBottomTitle = tvBottomTitle;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static Holder43Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Holder43Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the view tree and returns its binding in a single step; attachToRoot decides whether
    // the inflated tree is added to root.
    return ViewDataBinding.<Holder43Binding>inflateInternal(inflater, R.layout.holder43, root, attachToRoot, component);
  }

  @NonNull
  public static Holder43Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Holder43Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the returned tree stands alone until the caller adds it
    // to a hierarchy.
    return ViewDataBinding.<Holder43Binding>inflateInternal(inflater, R.layout.holder43, null, false, component);
  }

  public static Holder43Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Holder43Binding bind(@NonNull View view, @Nullable Object component) {
    // The lookup keys on R.layout.holder43; the cast narrows the base result to this type.
    return (Holder43Binding)bind(component, view, R.layout.holder43);
  }
}
