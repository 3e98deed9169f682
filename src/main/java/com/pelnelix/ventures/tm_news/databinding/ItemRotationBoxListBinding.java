/*
 * Gives typed entry points for the item_rotation_box_list layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind; the library then picks the concrete subclass. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The two-argument inflate always inflates
 * with a null parent, unattached.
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

/**
 * Binding for R.layout.item_rotation_box_list: a bare container with no views of its own.
 */
public abstract class ItemRotationBoxListBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable slots the subclass watches.
   * ItemRotationBoxListBindingImpl passes 0.
   */
  protected ItemRotationBoxListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRotationBoxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRotationBoxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. A non-null root still supplies
    // layout params when attachToRoot is false.
    return ViewDataBinding.<ItemRotationBoxListBinding>inflateInternal(inflater, R.layout.item_rotation_box_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRotationBoxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRotationBoxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's XML layout params are not resolved until it is added to a
    // parent.
    return ViewDataBinding.<ItemRotationBoxListBinding>inflateInternal(inflater, R.layout.item_rotation_box_list, null, false, component);
  }

  public static ItemRotationBoxListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRotationBoxListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_rotation_box_list.
    return (ItemRotationBoxListBinding)bind(component, view, R.layout.item_rotation_box_list);
  }
}
