/*
 * Gives typed access to the two views of item_subscribe_category_child, an avatar image and a name
 * label, through final fields the constructor fills. The inflate overloads create the tree from
 * the layout resource, and the bind overloads wrap a tree already inflated. Every path ends in
 * ViewDataBinding, using either a caller-supplied component or the default one.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.widget.textview.TMTextView;

/**
 * Abstract; the factories below return the concrete subclass that locates both views.
 */
public abstract class ItemSubscribeCategoryChildBinding extends ViewDataBinding {
  @NonNull
  public final TMRoundedImageView ivSubscribeAvatar;

  @NonNull
  public final TMTextView tvSubscribeName;

  /**
   * Each field is assigned once here; a subclass passes the views in this argument order.
   */
  protected ItemSubscribeCategoryChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TMRoundedImageView ivSubscribeAvatar, TMTextView tvSubscribeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSubscribeAvatar = ivSubscribeAvatar;
    this.tvSubscribeName = tvSubscribeName;
  }

  @NonNull
  public static ItemSubscribeCategoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the new tree is added to root or root only provides layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static ItemSubscribeCategoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubscribeCategoryChildBinding>inflateInternal(inflater, R.layout.item_subscribe_category_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubscribeCategoryChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so no layout parameters are applied to the root view.
   */
  @NonNull
  @Deprecated
  public static ItemSubscribeCategoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSubscribeCategoryChildBinding>inflateInternal(inflater, R.layout.item_subscribe_category_child, null, false, component);
  }

  public static ItemSubscribeCategoryChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view was inflated from item_subscribe_category_child.
   */
  @Deprecated
  public static ItemSubscribeCategoryChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSubscribeCategoryChildBinding)bind(component, view, R.layout.item_subscribe_category_child);
  }
}
