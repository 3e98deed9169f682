/*
 * Exposes three named views of item_special_list (a LinearLayout, a NewsTitleTextView and a plain
 * View), plus static factories that inflate that layout or bind an existing view. The
 * component-free overloads use DataBindingUtil's default component and forward to the deprecated
 * ones. Those give ViewDataBinding the layout id, so it can produce the concrete binding and hand
 * the views to the protected constructor.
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
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;

public abstract class ItemSpecialListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSpecialList;

  @NonNull
  public final NewsTitleTextView tvNewsTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vBottomLine;

  /**
   * Views arrive in alphabetical field order, and a subclass must pass them in that sequence.
   */
  protected ItemSpecialListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSpecialList, NewsTitleTextView tvNewsTitle, View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSpecialList = llSpecialList;
    this.tvNewsTitle = tvNewsTitle;
    this.vBottomLine = vBottomLine;
  }

  /**
   * attachToRoot decides whether the new view is added to root or only given root's layout
   * parameters.
   */
  @NonNull
  public static ItemSpecialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards R.layout.item_special_list so ViewDataBinding can pick the matching binding; the
   * component is untyped here.
   */
  @Deprecated
  @NonNull
  public static ItemSpecialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpecialListBinding>inflateInternal(inflater, R.layout.item_special_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach.
   */
  @NonNull
  public static ItemSpecialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpecialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSpecialListBinding>inflateInternal(inflater, R.layout.item_special_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_special_list, using the default component.
   */
  public static ItemSpecialListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpecialListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSpecialListBinding)bind(component, view, R.layout.item_special_list);
  }
}
