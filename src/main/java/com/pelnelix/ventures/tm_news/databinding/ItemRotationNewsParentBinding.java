/*
 * Exposes the item_rotation_news_parent views: a FlexboxLayout, the included v2 second-level
 * header as a nested binding, and a bottom line view. The fields are final and assigned once from
 * what the subclass passes. The inflate and bind overloads forward to ViewDataBinding with this
 * layout id, using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.pelnelix.ventures.tm_news.R;

/**
 * Binding for R.layout.item_rotation_news_parent: the flex box of scrolling titles under a v2
 * second-level header.
 */
public abstract class ItemRotationNewsParentBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout flexRotation;

  @NonNull
  public final HolderSecondHeadV2Binding icSecondTitle;

  @NonNull
  public final View vBottomLine;

  /**
   * The parameter order is flexRotation, icSecondTitle, vBottomLine. The subclass passes bindings
   * slots 2, 1 and 3 in that order.
   */
  protected ItemRotationNewsParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout flexRotation,
      HolderSecondHeadV2Binding icSecondTitle,
      View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexRotation = flexRotation;
    this.icSecondTitle = icSecondTitle;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static ItemRotationNewsParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRotationNewsParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout root is added to root. The returned binding always wraps
    // the inflated layout.
    return ViewDataBinding.<ItemRotationNewsParentBinding>inflateInternal(inflater, R.layout.item_rotation_news_parent, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRotationNewsParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRotationNewsParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<ItemRotationNewsParentBinding>inflateInternal(inflater, R.layout.item_rotation_news_parent, null, false, component);
  }

  public static ItemRotationNewsParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRotationNewsParentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_rotation_news_parent.
    return (ItemRotationNewsParentBinding)bind(component, view, R.layout.item_rotation_news_parent);
  }
}
