/*
 * Declares typed access to the seven views of layout holder_second_head_v2: the header item row,
 * the plate title container, the title row, the image, the title text, the "more news" row and the
 * bottom line. The inflate overloads create the layout, and the bind overloads attach to a view
 * tree that already exists. The variants without a component pass DataBindingUtil's default
 * component, then delegate to ViewDataBinding. Other holder bindings hold an instance of this type
 * for their included header.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class HolderSecondHeadV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHolderSecondHead;

  @NonNull
  public final LinearLayout llHeaderItemView;

  @NonNull
  public final LinearLayout llMoreNews;

  @NonNull
  public final RelativeLayout llPlateTitle;

  @NonNull
  public final LinearLayout llSecondTitle;

  @NonNull
  public final TMTextView tvSecondTitle;

  @NonNull
  public final View vBottomLine;

  /**
   * Subclasses supply the views in this fixed order; _localFieldCount sets how many observed
   * fields the base class tracks.
   */
  protected HolderSecondHeadV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHolderSecondHead, LinearLayout llHeaderItemView, LinearLayout llMoreNews,
      RelativeLayout llPlateTitle, LinearLayout llSecondTitle, TMTextView tvSecondTitle,
      View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHolderSecondHead = ivHolderSecondHead;
    this.llHeaderItemView = llHeaderItemView;
    this.llMoreNews = llMoreNews;
    this.llPlateTitle = llPlateTitle;
    this.llSecondTitle = llSecondTitle;
    this.tvSecondTitle = tvSecondTitle;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static HolderSecondHeadV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderSecondHeadV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates holder_second_head_v2 under root, attaching the view only when attachToRoot is
    // true.
    return ViewDataBinding.<HolderSecondHeadV2Binding>inflateInternal(inflater, R.layout.holder_second_head_v2, root, attachToRoot, component);
  }

  @NonNull
  public static HolderSecondHeadV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderSecondHeadV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the parent's layout params are not applied to the top view; the caller
    // sets them when adding the view.
    return ViewDataBinding.<HolderSecondHeadV2Binding>inflateInternal(inflater, R.layout.holder_second_head_v2, null, false, component);
  }

  @NonNull
  public static HolderSecondHeadV2Binding bind(@NonNull View view) {
    // Attaches to a view already inflated from holder_second_head_v2, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderSecondHeadV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the view under layout holder_second_head_v2 and casts it
    // to this type.
    return (HolderSecondHeadV2Binding)bind(component, view, R.layout.holder_second_head_v2);
  }
}
