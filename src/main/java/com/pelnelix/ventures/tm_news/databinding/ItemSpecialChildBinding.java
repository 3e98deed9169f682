/*
 * Exposes the four named views of item_special_child (a rounded cover image, a margin
 * LinearLayout, a RecyclerView and a TMSuperTextView). It also has static factories that inflate
 * that layout or attach to an existing view. Overloads without a component fetch DataBindingUtil's
 * default component and forward to the deprecated ones. Those pass R.layout.item_special_child to
 * ViewDataBinding, which builds ItemSpecialChildBindingImpl and passes the views back through the
 * protected constructor.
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
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.widget.textview.TMSuperTextView;

public abstract class ItemSpecialChildBinding extends ViewDataBinding {
  @NonNull
  public final TMRoundedImageView ivNewsCover;

  @NonNull
  public final LinearLayout llMargin;

  @NonNull
  public final RecyclerView rvSpecialChild;

  @NonNull
  public final TMSuperTextView stvTopping;

  /**
   * Parameters come in alphabetical field order. A subclass must follow this order when casting
   * its bindings array, since a wrong position fails only at run time or not at all.
   */
  protected ItemSpecialChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TMRoundedImageView ivNewsCover, LinearLayout llMargin, RecyclerView rvSpecialChild,
      TMSuperTextView stvTopping) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNewsCover = ivNewsCover;
    this.llMargin = llMargin;
    this.rvSpecialChild = rvSpecialChild;
    this.stvTopping = stvTopping;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false root only lends its
   * layout parameters.
   */
  @NonNull
  public static ItemSpecialChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards the layout id so ViewDataBinding can pick the matching binding; the component is
   * untyped here.
   */
  @Deprecated
  @NonNull
  public static ItemSpecialChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpecialChildBinding>inflateInternal(inflater, R.layout.item_special_child, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the root element's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static ItemSpecialChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpecialChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSpecialChildBinding>inflateInternal(inflater, R.layout.item_special_child, null, false, component);
  }

  /**
   * For a view already inflated from item_special_child; it pairs that view with a binding through
   * the default component.
   */
  public static ItemSpecialChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpecialChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSpecialChildBinding)bind(component, view, R.layout.item_special_child);
  }
}
