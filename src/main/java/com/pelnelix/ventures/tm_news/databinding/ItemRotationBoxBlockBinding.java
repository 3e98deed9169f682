/*
 * Base type for the item_rotation_box_block layout, whose only bound view is a TMRoundedImageView
 * held as ivNewsCover. The static inflate and bind methods build or attach an instance. The forms
 * without a component pass DataBindingUtil's default component to the deprecated forms, which call
 * ViewDataBinding with R.layout.item_rotation_box_block.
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

/**
 * Binding for R.layout.item_rotation_box_block: one rounded cover of the rotation box.
 */
public abstract class ItemRotationBoxBlockBinding extends ViewDataBinding {
  @NonNull
  public final TMRoundedImageView ivNewsCover;

  /**
   * Set once from the subclass constructor; _localFieldCount is the number of observed fields the
   * subclass reserves.
   */
  protected ItemRotationBoxBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TMRoundedImageView ivNewsCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNewsCover = ivNewsCover;
  }

  @NonNull
  public static ItemRotationBoxBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRotationBoxBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated views are added to root; the binding is returned
    // in both cases.
    return ViewDataBinding.<ItemRotationBoxBlockBinding>inflateInternal(inflater, R.layout.item_rotation_box_block, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRotationBoxBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRotationBoxBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the views are not attached.
    return ViewDataBinding.<ItemRotationBoxBlockBinding>inflateInternal(inflater, R.layout.item_rotation_box_block, null, false, component);
  }

  public static ItemRotationBoxBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRotationBoxBlockBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view is expected to be the root of this layout.
    return (ItemRotationBoxBlockBinding)bind(component, view, R.layout.item_rotation_box_block);
  }
}
