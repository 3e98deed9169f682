/*
 * Typed handle to the views of the holder_no_picture_style layout: an included
 * holder_second_head_v2 binding, two LinearLayouts, a RecyclerView, a TMSuperTextView and a plain
 * View. The static inflate overloads build the tree from R.layout.holder_no_picture_style through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). Each field is
 * final and set once by the protected constructor, which a concrete subclass calls with the views
 * it located.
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
import com.pelnelix.ventures.widget.textview.TMSuperTextView;

public abstract class HolderNoPictureStyleBinding extends ViewDataBinding {
  @NonNull
  public final HolderSecondHeadV2Binding icSecondTitle;

  @NonNull
  public final LinearLayout llItemView;

  @NonNull
  public final LinearLayout llMargin;

  @NonNull
  public final RecyclerView rvDefaultStyle;

  @NonNull
  public final TMSuperTextView stvBg;

  @NonNull
  public final View vBottomLine;

  /**
   * _localFieldCount goes to the base class as the count of observed local fields; each view
   * parameter is assigned to the field of the same name.
   */
  protected HolderNoPictureStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HolderSecondHeadV2Binding icSecondTitle, LinearLayout llItemView, LinearLayout llMargin,
      RecyclerView rvDefaultStyle, TMSuperTextView stvBg, View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icSecondTitle = icSecondTitle;
    this.llItemView = llItemView;
    this.llMargin = llMargin;
    this.rvDefaultStyle = rvDefaultStyle;
    this.stvBg = stvBg;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static HolderNoPictureStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderNoPictureStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the inflated tree is added to root before the binding is
    // returned.
    return ViewDataBinding.<HolderNoPictureStyleBinding>inflateInternal(inflater, R.layout.holder_no_picture_style, root, attachToRoot, component);
  }

  @NonNull
  public static HolderNoPictureStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderNoPictureStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the returned root view must be added to a hierarchy by the
    // caller.
    return ViewDataBinding.<HolderNoPictureStyleBinding>inflateInternal(inflater, R.layout.holder_no_picture_style, null, false, component);
  }

  public static HolderNoPictureStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderNoPictureStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup keys on R.layout.holder_no_picture_style; the cast narrows its result to
    // this type.
    return (HolderNoPictureStyleBinding)bind(component, view, R.layout.holder_no_picture_style);
  }
}
