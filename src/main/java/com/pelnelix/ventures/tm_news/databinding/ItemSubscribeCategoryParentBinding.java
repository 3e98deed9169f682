/*
 * Holds typed references to eight views of item_subscribe_category_parent: a top divider, header
 * and title containers, a title icon and label, a spacer container and a nested RecyclerView.
 * Final fields are filled once by the constructor. The inflate overloads create the tree from the
 * layout resource, and the bind overloads wrap an existing one; the overloads without a component
 * pass the default one. All of them end in ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.widget.textview.TMTextView;

/**
 * Abstract; the factories below supply the concrete subclass that locates all eight views.
 */
public abstract class ItemSubscribeCategoryParentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHolderSecondHead;

  @NonNull
  public final LinearLayout llHeaderItemView;

  @NonNull
  public final LinearLayout llMargin;

  @NonNull
  public final LinearLayout llPlateTitle;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Only the view is exposed; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvSubscribeCategory;

  @NonNull
  public final TMTextView tvSecondTitle;

  @NonNull
  public final View vTopLine;

  /**
   * Argument order follows field names, not slot order; for example, vTopLine is the last argument
   * though it fills slot 1.
   */
  protected ItemSubscribeCategoryParentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHolderSecondHead, LinearLayout llHeaderItemView,
      LinearLayout llMargin, LinearLayout llPlateTitle, LinearLayout llTitle,
      RecyclerView rvSubscribeCategory, TMTextView tvSecondTitle, View vTopLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHolderSecondHead = ivHolderSecondHead;
    this.llHeaderItemView = llHeaderItemView;
    this.llMargin = llMargin;
    this.llPlateTitle = llPlateTitle;
    this.llTitle = llTitle;
    this.rvSubscribeCategory = rvSubscribeCategory;
    this.tvSecondTitle = tvSecondTitle;
    this.vTopLine = vTopLine;
  }

  @NonNull
  public static ItemSubscribeCategoryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component, null when none is registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot chooses between adding the tree to root and using root only for layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static ItemSubscribeCategoryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubscribeCategoryParentBinding>inflateInternal(inflater, R.layout.item_subscribe_category_parent, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubscribeCategoryParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the root view receives no container layout parameters.
   */
  @NonNull
  @Deprecated
  public static ItemSubscribeCategoryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSubscribeCategoryParentBinding>inflateInternal(inflater, R.layout.item_subscribe_category_parent, null, false, component);
  }

  public static ItemSubscribeCategoryParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for views inflated from item_subscribe_category_parent.
   */
  @Deprecated
  public static ItemSubscribeCategoryParentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSubscribeCategoryParentBinding)bind(component, view, R.layout.item_subscribe_category_parent);
  }
}
