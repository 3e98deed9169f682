/*
 * Holds typed references to the views of the item_three_picture_card_parent layout: an included
 * second-head binding, a margin LinearLayout, a ChildRecyclerView and a bottom-line View. Every
 * static inflate and bind factory ends in ViewDataBinding with this layout's resource id, so
 * callers receive the concrete subclass without naming it. The shorter overloads only fill in
 * DataBindingUtil's default component.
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

public abstract class ItemThreePictureCardParentBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a plain view, so the subclass forwards invalidation, pending
   * checks and the lifecycle owner to it.
   */
  @NonNull
  public final HolderSecondHeadV2Binding icSecondTitle;

  @NonNull
  public final LinearLayout llMargin;

  @NonNull
  public final ChildRecyclerView rvThreePictureCard;

  @NonNull
  public final View vBottomLine;

  /**
   * Only stores views a subclass has already resolved; the fields are final and set once here.
   */
  protected ItemThreePictureCardParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HolderSecondHeadV2Binding icSecondTitle, LinearLayout llMargin,
      ChildRecyclerView rvThreePictureCard, View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icSecondTitle = icSecondTitle;
    this.llMargin = llMargin;
    this.rvThreePictureCard = rvThreePictureCard;
    this.vBottomLine = vBottomLine;
  }

  /**
   * With attachToRoot false, root only lends its layout parameters and the new tree is not added
   * to it.
   */
  @NonNull
  public static ItemThreePictureCardParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads taking an explicit component are marked deprecated; the plain ones pass the
   * default component here.
   */
  @NonNull
  @Deprecated
  public static ItemThreePictureCardParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemThreePictureCardParentBinding>inflateInternal(inflater, R.layout.item_three_picture_card_parent, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and leaves the tree unattached.
   */
  @NonNull
  public static ItemThreePictureCardParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemThreePictureCardParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemThreePictureCardParentBinding>inflateInternal(inflater, R.layout.item_three_picture_card_parent, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ItemThreePictureCardParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemThreePictureCardParentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemThreePictureCardParentBinding)bind(component, view, R.layout.item_three_picture_card_parent);
  }
}
