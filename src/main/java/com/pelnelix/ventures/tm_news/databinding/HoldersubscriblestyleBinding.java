/*
 * Binding type for the holdersubscriblestyle layout. It holds final references to the layout's
 * included second-level header binding, the root LinearLayout, a RecyclerView and a bottom divider
 * view. Its static factories either inflate the layout or wrap a view that was already inflated.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * holdersubscriblestyle layout id, and HoldersubscriblestyleBindingImpl does the actual view
 * lookup.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_news.R;

public abstract class HoldersubscriblestyleBinding extends ViewDataBinding {
  @NonNull
  public final HolderSecondHeadV2Binding icSecondTitle;

  @NonNull
  public final LinearLayout llItemView;

  @NonNull
  public final RecyclerView rvSubscribe;

  @NonNull
  public final View vBottomLine;

  /**
   * The views arrive already resolved, so the constructor only stores them. _localFieldCount sizes
   * the parent's table of observed fields.
   */
  protected HoldersubscriblestyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HolderSecondHeadV2Binding icSecondTitle, LinearLayout llItemView, RecyclerView rvSubscribe,
      View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icSecondTitle = icSecondTitle;
    this.llItemView = llItemView;
    this.rvSubscribe = rvSubscribe;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static HoldersubscriblestyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HoldersubscriblestyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HoldersubscriblestyleBinding>inflateInternal(inflater, R.layout.holdersubscriblestyle, root, attachToRoot, component);
  }

  @NonNull
  public static HoldersubscriblestyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The layout_ attributes on the root element are therefore not
    // resolved against any container, and the view is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HoldersubscriblestyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HoldersubscriblestyleBinding>inflateInternal(inflater, R.layout.holdersubscriblestyle, null, false, component);
  }

  /**
   * The view must be the root of a layout already inflated from holdersubscriblestyle, because no
   * inflation happens here.
   */
  public static HoldersubscriblestyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HoldersubscriblestyleBinding bind(@NonNull View view, @Nullable Object component) {
    return (HoldersubscriblestyleBinding)bind(component, view, R.layout.holdersubscriblestyle);
  }
}
