/*
 * Wraps the views of layout_news_lbs_top_style1 in final typed fields: an ImageView, two
 * LinearLayouts and two TMTextViews. Whether it is built by inflate or attached to an existing
 * tree by bind, each route passes this layout's resource id to ViewDataBinding. The short
 * overloads substitute DataBindingUtil's default component for the one they omit.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class LayoutNewsLbsTopStyle1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAirTemperature;

  @NonNull
  public final LinearLayout llLbsChangeRegion;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final TMTextView tvAirTemperature;

  @NonNull
  public final TMTextView tvLocation;

  /**
   * Only assigns: a subclass supplies views it has already resolved, and _localFieldCount goes
   * straight to the base class.
   */
  protected LayoutNewsLbsTopStyle1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAirTemperature, LinearLayout llLbsChangeRegion,
      LinearLayout llWeather, TMTextView tvAirTemperature, TMTextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAirTemperature = ivAirTemperature;
    this.llLbsChangeRegion = llLbsChangeRegion;
    this.llWeather = llWeather;
    this.tvAirTemperature = tvAirTemperature;
    this.tvLocation = tvLocation;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false keeps it detached but gives it root's
   * layout parameters.
   */
  @NonNull
  public static LayoutNewsLbsTopStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant taking an explicit component, which is passed through as is.
   */
  @NonNull
  @Deprecated
  public static LayoutNewsLbsTopStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNewsLbsTopStyle1Binding>inflateInternal(inflater, R.layout.layout_news_lbs_top_style1, root, attachToRoot, component);
  }

  /**
   * Parentless inflation, equivalent to root null and attachToRoot false.
   */
  @NonNull
  public static LayoutNewsLbsTopStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewsLbsTopStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNewsLbsTopStyle1Binding>inflateInternal(inflater, R.layout.layout_news_lbs_top_style1, null, false, component);
  }

  /**
   * Binds a view tree that already exists instead of inflating a new one.
   */
  public static LayoutNewsLbsTopStyle1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewsLbsTopStyle1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The general bind result is cast down to this type.
    return (LayoutNewsLbsTopStyle1Binding)bind(component, view, R.layout.layout_news_lbs_top_style1);
  }
}
