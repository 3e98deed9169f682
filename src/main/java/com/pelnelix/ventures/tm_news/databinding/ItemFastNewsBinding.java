/*
 * Exposes typed views of the item_fast_news layout, including a nested HolderSecondHeadV2Binding
 * for the included header and a ViewFlipper, and provides static factories that inflate or bind
 * that layout. The overloads without a component forward DataBindingUtil.getDefaultComponent() to
 * the deprecated ones. Those pass R.layout.item_fast_news to ViewDataBinding.inflateInternal or
 * bind.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;

public abstract class ItemFastNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fastNewsImage1;

  @NonNull
  public final HolderSecondHeadV2Binding icSecondTitle;

  @NonNull
  public final ImageView ivFastNewsMore;

  /**
   * llItemView is the layout's root view rather than a child, so its layout parameters come from
   * whatever container holds the item.
   */
  @NonNull
  public final LinearLayout llItemView;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final ViewFlipper vfFastNews;

  /**
   * The parameter order here differs from the slot order used by the subclass, so arguments must
   * be matched by position. Swapping the two ImageView arguments would still compile but bind the
   * wrong views.
   */
  protected ItemFastNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fastNewsImage1, HolderSecondHeadV2Binding icSecondTitle, ImageView ivFastNewsMore,
      LinearLayout llItemView, View vBottomLine, ViewFlipper vfFastNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fastNewsImage1 = fastNewsImage1;
    this.icSecondTitle = icSecondTitle;
    this.ivFastNewsMore = ivFastNewsMore;
    this.llItemView = llItemView;
    this.vBottomLine = vBottomLine;
    this.vfFastNews = vfFastNews;
  }

  @NonNull
  public static ItemFastNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFastNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters for llItemView.
    return ViewDataBinding.<ItemFastNewsBinding>inflateInternal(inflater, R.layout.item_fast_news, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFastNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFastNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFastNewsBinding>inflateInternal(inflater, R.layout.item_fast_news, null, false, component);
  }

  public static ItemFastNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFastNewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFastNewsBinding)bind(component, view, R.layout.item_fast_news);
  }
}
