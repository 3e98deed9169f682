/*
 * Holds typed references to five views of dialog_news_vertical_slide_v2: the close image, comment
 * list, refresh container, comment text view and top tip view. It also offers static factories to
 * inflate that layout or bind an existing view tree to it. All factory paths end in
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_news_vertical_slide_v2. Overloads
 * that omit a component pass DataBindingUtil.getDefaultComponent(). A subclass supplies the views
 * once through the protected constructor.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.widget.textview.TMSuperTextView;

public abstract class DialogNewsVerticalSlideV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * As a RecyclerView it shows nothing until the caller sets a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView rvCommentList;

  /**
   * A SmartRefreshLayout from the scwang library; the caller sets its refresh and load-more
   * listeners.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TMSuperTextView tvComment;

  @NonNull
  public final View viewWhiteTopTip;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the five views are stored as given, in
   * argument order.
   */
  protected DialogNewsVerticalSlideV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, RecyclerView rvCommentList,
      SmartRefreshLayout srlRefresh, TMSuperTextView tvComment, View viewWhiteTopTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvCommentList = rvCommentList;
    this.srlRefresh = srlRefresh;
    this.tvComment = tvComment;
    this.viewWhiteTopTip = viewWhiteTopTip;
  }

  @NonNull
  public static DialogNewsVerticalSlideV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same result as the four-argument overload called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewsVerticalSlideV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewsVerticalSlideV2Binding>inflateInternal(inflater, R.layout.dialog_news_vertical_slide_v2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewsVerticalSlideV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewsVerticalSlideV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root carries no parent layout parameters until the
    // caller adds it.
    return ViewDataBinding.<DialogNewsVerticalSlideV2Binding>inflateInternal(inflater, R.layout.dialog_news_vertical_slide_v2, null, false, component);
  }

  public static DialogNewsVerticalSlideV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewsVerticalSlideV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view tree came from dialog_news_vertical_slide_v2.
    return (DialogNewsVerticalSlideV2Binding)bind(component, view, R.layout.dialog_news_vertical_slide_v2);
  }
}
