/*
 * Holds typed references to the two views of the layout_news_lbs_top_style2 layout, a FrameLayout
 * and a TMSuperTextView. It also supplies the static entry points that produce an instance, either
 * by inflating that layout or by wrapping a view already inflated from it. Every inflate and bind
 * overload ends in the base ViewDataBinding helpers with R.layout.layout_news_lbs_top_style2. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.widget.textview.TMSuperTextView;

public abstract class LayoutNewsLbsTopStyle2Binding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flLbsChangeRegion;

  @NonNull
  public final TMSuperTextView stvBg;

  /**
   * Subclasses pass views they have already found in the inflated tree. _localFieldCount goes to
   * the base class, which sizes its table of observed fields from it.
   */
  protected LayoutNewsLbsTopStyle2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flLbsChangeRegion, TMSuperTextView stvBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLbsChangeRegion = flLbsChangeRegion;
    this.stvBg = stvBg;
  }

  @NonNull
  public static LayoutNewsLbsTopStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If a parent is given with attachToRoot false, the inflater still uses that parent to resolve
    // the root's LayoutParams without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewsLbsTopStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNewsLbsTopStyle2Binding>inflateInternal(inflater, R.layout.layout_news_lbs_top_style2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNewsLbsTopStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewsLbsTopStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no LayoutParams, so whoever adds it to a container
    // later must supply them.
    return ViewDataBinding.<LayoutNewsLbsTopStyle2Binding>inflateInternal(inflater, R.layout.layout_news_lbs_top_style2, null, false, component);
  }

  /**
   * Expects the root of a view tree inflated from layout_news_lbs_top_style2, and uses the default
   * component.
   */
  public static LayoutNewsLbsTopStyle2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewsLbsTopStyle2Binding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNewsLbsTopStyle2Binding)bind(component, view, R.layout.layout_news_lbs_top_style2);
  }
}
