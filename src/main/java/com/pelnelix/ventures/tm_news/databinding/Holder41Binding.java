/*
 * Base type for the holder41 layout. It keeps final references to a RecyclerView of banner items,
 * two SimpleCircleIndicator views, a title TextView, the wrapping layouts, a bottom line and the
 * included header's binding, all set once in the subclass constructor. The inflate and bind
 * methods create or attach an instance; the forms without a component pass DataBindingUtil's
 * default component on to the deprecated forms, which go through ViewDataBinding with
 * R.layout.holder41.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.widget.SimpleCircleIndicator;

/**
 * Binding for R.layout.holder41: a one-picture banner list with circle indicators and a title under
 * a v2 second-level header.
 */
public abstract class Holder41Binding extends ViewDataBinding {
  /**
   * Binding of the included holder_second_head_v2 layout; the header's views are fields of that
   * object.
   */
  @NonNull
  public final HolderSecondHeadV2Binding icSecondTitle;

  @NonNull
  public final SimpleCircleIndicator indicatorBottom;

  @NonNull
  public final SimpleCircleIndicator indicatorInnerRight;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final LinearLayout llIndicatorProgress;

  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final View vBottomLine;

  /**
   * Views arrive in field-name order; the subclass picks each one from its slot in the mapped
   * array, for example rvBanner from slot 3.
   */
  protected Holder41Binding(Object _bindingComponent, View _root, int _localFieldCount,
      HolderSecondHeadV2Binding icSecondTitle,
      SimpleCircleIndicator indicatorBottom,
      SimpleCircleIndicator indicatorInnerRight,
      LinearLayout llBanner,
      LinearLayout llIndicatorProgress,
      RecyclerView rvBanner,
      TextView tvNewsTitle,
      View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icSecondTitle = icSecondTitle;
    this.indicatorBottom = indicatorBottom;
    this.indicatorInnerRight = indicatorInnerRight;
    this.llBanner = llBanner;
    this.llIndicatorProgress = llIndicatorProgress;
    this.rvBanner = rvBanner;
    this.tvNewsTitle = tvNewsTitle;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static Holder41Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Holder41Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; the binding is returned in
    // either case.
    return ViewDataBinding.<Holder41Binding>inflateInternal(inflater, R.layout.holder41, root, attachToRoot, component);
  }

  @NonNull
  public static Holder41Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Holder41Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Holder41Binding>inflateInternal(inflater, R.layout.holder41, null, false, component);
  }

  /**
   * Uses DataBindingUtil's default component and delegates to the deprecated two-argument form.
   */
  public static Holder41Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Holder41Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of an inflated holder41 layout.
    return (Holder41Binding)bind(component, view, R.layout.holder41);
  }
}
