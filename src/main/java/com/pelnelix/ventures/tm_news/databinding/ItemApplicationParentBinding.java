/*
 * Binding type for item_application_parent. It exposes the included second-level header binding,
 * three LinearLayouts (llItemView, llMargin and llRecyclePoint), a bottom divider view and a
 * ViewPager2. Its static factories either inflate the layout or wrap an existing view. All of them
 * end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the item_application_parent
 * layout id, and ItemApplicationParentBindingImpl resolves the views.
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
import androidx.viewpager2.widget.ViewPager2;

import com.pelnelix.ventures.tm_news.R;

public abstract class ItemApplicationParentBinding extends ViewDataBinding {
  @NonNull
  public final HolderSecondHeadV2Binding icSecondTitle;

  @NonNull
  public final LinearLayout llItemView;

  @NonNull
  public final LinearLayout llMargin;

  @NonNull
  public final LinearLayout llRecyclePoint;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final ViewPager2 vpApplication;

  /**
   * The parameters are in alphabetical order by field name, not layout order. Callers must pass
   * each view in the slot of its own name, and the constructor only stores them.
   */
  protected ItemApplicationParentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HolderSecondHeadV2Binding icSecondTitle, LinearLayout llItemView,
      LinearLayout llMargin, LinearLayout llRecyclePoint, View vBottomLine, ViewPager2 vpApplication) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icSecondTitle = icSecondTitle;
    this.llItemView = llItemView;
    this.llMargin = llMargin;
    this.llRecyclePoint = llRecyclePoint;
    this.vBottomLine = vBottomLine;
    this.vpApplication = vpApplication;
  }

  @NonNull
  public static ItemApplicationParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which stays null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemApplicationParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the inflated tree is added to root. The
    // returned binding still refers to the inflated layout.
    return ViewDataBinding.<ItemApplicationParentBinding>inflateInternal(inflater, R.layout.item_application_parent, root, attachToRoot, component);
  }

  @NonNull
  public static ItemApplicationParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have no container to resolve against,
    // and the view stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemApplicationParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemApplicationParentBinding>inflateInternal(inflater, R.layout.item_application_parent, null, false, component);
  }

  /**
   * Wraps a view that must already be the root of an inflated item_application_parent layout;
   * nothing is inflated here.
   */
  public static ItemApplicationParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemApplicationParentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemApplicationParentBinding)bind(component, view, R.layout.item_application_parent);
  }
}
