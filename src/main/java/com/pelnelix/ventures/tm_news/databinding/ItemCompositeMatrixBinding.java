/*
 * Exposes the views of the item_composite_matrix layout: a nested HolderSecondHeadV2Binding for
 * the included header, a LinearLayout, a RecyclerView and the vBottomLine view. The static inflate
 * and bind overloads mirror one another. The ones without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.item_composite_matrix.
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

public abstract class ItemCompositeMatrixBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included layout rather than its root view, so the header's own views
   * are reached through that binding's fields.
   */
  @NonNull
  public final HolderSecondHeadV2Binding icSecondTitle;

  @NonNull
  public final LinearLayout llMargin;

  @NonNull
  public final RecyclerView rvCompositeMatrix;

  @NonNull
  public final View vBottomLine;

  /**
   * The subclass in this package passes a local field count of 1, because the included header
   * binding is its one observed field.
   */
  protected ItemCompositeMatrixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HolderSecondHeadV2Binding icSecondTitle, LinearLayout llMargin,
      RecyclerView rvCompositeMatrix, View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icSecondTitle = icSecondTitle;
    this.llMargin = llMargin;
    this.rvCompositeMatrix = rvCompositeMatrix;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static ItemCompositeMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCompositeMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCompositeMatrixBinding>inflateInternal(inflater, R.layout.item_composite_matrix, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCompositeMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCompositeMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached tree whose root has no layout parameters from a parent.
    return ViewDataBinding.<ItemCompositeMatrixBinding>inflateInternal(inflater, R.layout.item_composite_matrix, null, false, component);
  }

  public static ItemCompositeMatrixBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompositeMatrixBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCompositeMatrixBinding)bind(component, view, R.layout.item_composite_matrix);
  }
}
