/*
 * Base type for the holder40 layout. It holds final references to the banner pager, its two
 * indicator views, the wrapping layouts, the bottom line view and the included header's own
 * binding, all filled once by the subclass constructor. The static inflate and bind methods are
 * the entry points: each form without a component passes DataBindingUtil's default component to
 * the deprecated form, which inflates or binds R.layout.holder40 through ViewDataBinding.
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
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * Binding for R.layout.holder40: a banner pager with two indicators and a progress row under a v2
 * second-level header.
 */
public abstract class Holder40Binding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager banner;

  /**
   * Binding of the included holder_second_head_v2 layout rather than a plain view; the header's
   * views are reached through this object.
   */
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
  public final View vBottomLine;

  /**
   * _localFieldCount is the number of observed fields the subclass reserves. The view arguments
   * come in field-name order, not in the order of their slots in the layout.
   */
  protected Holder40Binding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager banner,
      HolderSecondHeadV2Binding icSecondTitle,
      IndicatorView indicatorBottom,
      IndicatorView indicatorInnerRight,
      LinearLayout llBanner,
      LinearLayout llIndicatorProgress,
      RelativeLayout rlBanner,
      View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.icSecondTitle = icSecondTitle;
    this.indicatorBottom = indicatorBottom;
    this.indicatorInnerRight = indicatorInnerRight;
    this.llBanner = llBanner;
    this.llIndicatorProgress = llIndicatorProgress;
    this.rlBanner = rlBanner;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static Holder40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Holder40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Holder40Binding>inflateInternal(inflater, R.layout.holder40, root, attachToRoot, component);
  }

  @NonNull
  public static Holder40Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Holder40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the inflated views come back detached.
    return ViewDataBinding.<Holder40Binding>inflateInternal(inflater, R.layout.holder40, null, false, component);
  }

  public static Holder40Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Holder40Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result to this type.
    return (Holder40Binding)bind(component, view, R.layout.holder40);
  }
}
