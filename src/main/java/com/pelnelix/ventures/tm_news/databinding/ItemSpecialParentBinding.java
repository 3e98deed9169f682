/*
 * Exposes the views of item_special_parent plus icSecondTitle, the binding of an included
 * holder_second_head_v2 layout. It also has static factories that inflate that layout or bind an
 * existing view. Component-free overloads fetch DataBindingUtil's default component and forward to
 * the deprecated ones, which pass R.layout.item_special_parent to ViewDataBinding. ViewDataBinding
 * builds ItemSpecialParentBindingImpl, which fills the fields through the protected constructor.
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

public abstract class ItemSpecialParentBinding extends ViewDataBinding {
  /**
   * This is a child binding rather than a view: its own fields reach the views of the included
   * layout, whose root sits inside this layout.
   */
  @NonNull
  public final HolderSecondHeadV2Binding icSecondTitle;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llMargin;

  @NonNull
  public final RecyclerView rvSpecialParent;

  @NonNull
  public final View vBottomLine;

  /**
   * The included binding comes first, then the views, all in alphabetical field order, which a
   * subclass must match.
   */
  protected ItemSpecialParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HolderSecondHeadV2Binding icSecondTitle, LinearLayout llList, LinearLayout llMargin,
      RecyclerView rvSpecialParent, View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icSecondTitle = icSecondTitle;
    this.llList = llList;
    this.llMargin = llMargin;
    this.rvSpecialParent = rvSpecialParent;
    this.vBottomLine = vBottomLine;
  }

  /**
   * With attachToRoot true the inflated view is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemSpecialParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpecialParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpecialParentBinding>inflateInternal(inflater, R.layout.item_special_parent, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach.
   */
  @NonNull
  public static ItemSpecialParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpecialParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSpecialParentBinding>inflateInternal(inflater, R.layout.item_special_parent, null, false, component);
  }

  /**
   * Wraps a view inflated from item_special_parent; building the binding also builds the child
   * binding for the included section.
   */
  public static ItemSpecialParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpecialParentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSpecialParentBinding)bind(component, view, R.layout.item_special_parent);
  }
}
