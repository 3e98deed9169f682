/*
 * Gives typed access to the views of item_slide_card_parent: an included second-head binding, a
 * margin LinearLayout, a ChildRecyclerView for the card list and a bottom line view. The static
 * inflate methods create the layout, and bind wraps a view that is already inflated. Both return
 * the concrete subclass made by the data binding library.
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

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.widget.ChildRecyclerView;

public abstract class ItemSlideCardParentBinding extends ViewDataBinding {
  @NonNull
  public final HolderSecondHeadV2Binding icSecondTitle;

  @NonNull
  public final LinearLayout llMargin;

  @NonNull
  public final ChildRecyclerView rvSlideCard;

  @NonNull
  public final View vBottomLine;

  /**
   * Called by the concrete subclass with views it has already found. The local field count goes to
   * ViewDataBinding to size its observer table.
   */
  protected ItemSlideCardParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HolderSecondHeadV2Binding icSecondTitle, LinearLayout llMargin,
      ChildRecyclerView rvSlideCard, View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icSecondTitle = icSecondTitle;
    this.llMargin = llMargin;
    this.rvSlideCard = rvSlideCard;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static ItemSlideCardParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSlideCardParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSlideCardParentBinding>inflateInternal(inflater, R.layout.item_slide_card_parent, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSlideCardParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSlideCardParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned unattached, and the caller
    // must add it to a parent.
    return ViewDataBinding.<ItemSlideCardParentBinding>inflateInternal(inflater, R.layout.item_slide_card_parent, null, false, component);
  }

  public static ItemSlideCardParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSlideCardParentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result. This is valid only when the view came from item_slide_card_parent.
    return (ItemSlideCardParentBinding)bind(component, view, R.layout.item_slide_card_parent);
  }
}
