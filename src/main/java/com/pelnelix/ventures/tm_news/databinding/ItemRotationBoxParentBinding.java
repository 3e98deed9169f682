/*
 * Exposes the views of item_rotation_box_parent as final public fields: an included
 * HolderSecondHeadV2Binding header, two RecyclerViews, a LinearLayout and a bottom line view. The
 * protected constructor only stores what the subclass pulled from its bindings array, so the
 * fields are set once and never change. The static inflate and bind overloads go to
 * ViewDataBinding with this layout id. They substitute DataBindingUtil.getDefaultComponent() where
 * no component is given.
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

/**
 * Binding for R.layout.item_rotation_box_parent: the cover strip and the article list of a rotation
 * box under a v2 second-level header.
 */
public abstract class ItemRotationBoxParentBinding extends ViewDataBinding {
  @NonNull
  public final HolderSecondHeadV2Binding icSecondTitle;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final RecyclerView rvRotationBoxBlock;

  @NonNull
  public final RecyclerView rvRotationBoxList;

  @NonNull
  public final View vBottomLine;

  /**
   * The argument order is alphabetical by field, not the order of the bindings slots. The subclass
   * must cast each slot to match: for example, slot 3 goes to llList and slot 2 to
   * rvRotationBoxBlock.
   */
  protected ItemRotationBoxParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HolderSecondHeadV2Binding icSecondTitle,
      LinearLayout llList,
      RecyclerView rvRotationBoxBlock,
      RecyclerView rvRotationBoxList,
      View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icSecondTitle = icSecondTitle;
    this.llList = llList;
    this.rvRotationBoxBlock = rvRotationBoxBlock;
    this.rvRotationBoxList = rvRotationBoxList;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static ItemRotationBoxParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRotationBoxParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout root is added to root. In every case the returned binding
    // wraps the inflated layout.
    return ViewDataBinding.<ItemRotationBoxParentBinding>inflateInternal(inflater, R.layout.item_rotation_box_parent, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRotationBoxParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRotationBoxParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result must be attached by the caller, for example by a
    // RecyclerView adapter.
    return ViewDataBinding.<ItemRotationBoxParentBinding>inflateInternal(inflater, R.layout.item_rotation_box_parent, null, false, component);
  }

  public static ItemRotationBoxParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRotationBoxParentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_rotation_box_parent.
    return (ItemRotationBoxParentBinding)bind(component, view, R.layout.item_rotation_box_parent);
  }
}
