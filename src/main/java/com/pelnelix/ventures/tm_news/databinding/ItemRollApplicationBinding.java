/*
 * Exposes typed views of the item_roll_application layout: the included header as a
 * HolderSecondHeadV2Binding, a LinearLayout, an AutoScrollRecyclerView and the vBottomLine view.
 * The static factories inflate that layout or bind to an existing root view. The overloads lacking
 * a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.item_roll_application.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.widget.marqueeRecyclerView.AutoScrollRecyclerView;

public abstract class ItemRollApplicationBinding extends ViewDataBinding {
  @NonNull
  public final HolderSecondHeadV2Binding icSecondTitle;

  @NonNull
  public final LinearLayout llMargin;

  /**
   * Typed as AutoScrollRecyclerView, so callers get that widget's methods without a cast.
   */
  @NonNull
  public final AutoScrollRecyclerView rvApplication;

  @NonNull
  public final View vBottomLine;

  /**
   * The fields are assigned once here and are final, so a binding never switches to different
   * views.
   */
  protected ItemRollApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HolderSecondHeadV2Binding icSecondTitle, LinearLayout llMargin,
      AutoScrollRecyclerView rvApplication, View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icSecondTitle = icSecondTitle;
    this.llMargin = llMargin;
    this.rvApplication = rvApplication;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static ItemRollApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRollApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRollApplicationBinding>inflateInternal(inflater, R.layout.item_roll_application, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRollApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRollApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRollApplicationBinding>inflateInternal(inflater, R.layout.item_roll_application, null, false, component);
  }

  public static ItemRollApplicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRollApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an item_roll_application layout, because the
    // lookup is keyed by that layout id.
    return (ItemRollApplicationBinding)bind(component, view, R.layout.item_roll_application);
  }
}
