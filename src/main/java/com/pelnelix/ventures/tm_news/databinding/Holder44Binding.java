/*
 * Typed handle to the nine named views of the holder44 layout, with the same field types and names
 * as Holder43Binding but tied to R.layout.holder44. The views include a BannerViewPager, an
 * IndicatorView inside and one below the banner area, a NewsTitleTextView and an included
 * holder_second_head_v2 binding. The inflate overloads create the tree through
 * ViewDataBinding.inflateInternal. The bind overloads attach to an existing view, and forms
 * without a component use DataBindingUtil.getDefaultComponent(). The final fields are assigned
 * once in the protected constructor, called by the concrete subclass after it has located each
 * view.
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

public abstract class Holder44Binding extends ViewDataBinding {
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
   * The base class receives _localFieldCount as its number of watched local fields; the view
   * arguments fill the fields in their given order.
   */
  protected Holder44Binding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static Holder44Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that supplies the default component and delegates to the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Holder44Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the result is attached to root depends on attachToRoot; a null root leaves the XML
    // root's layout parameters unresolved.
    return ViewDataBinding.<Holder44Binding>inflateInternal(inflater, R.layout.holder44, root, attachToRoot, component);
  }

  @NonNull
  public static Holder44Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Holder44Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<Holder44Binding>inflateInternal(inflater, R.layout.holder44, null, false, component);
  }

  public static Holder44Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Holder44Binding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.holder44 selects the layout, and the cast narrows the base result to this binding
    // type.
    return (Holder44Binding)bind(component, view, R.layout.holder44);
  }
}
