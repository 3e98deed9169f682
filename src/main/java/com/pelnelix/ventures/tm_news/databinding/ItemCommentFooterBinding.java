/*
 * Binding type for item_comment_footer. It exposes an arrow image, an llOpen LinearLayout, a
 * ProgressBar, a TMTextView for tvChildCnt and a bottom divider view. The fields are set once in
 * the constructor and are final. Its static factories either inflate item_comment_footer or wrap
 * an existing root view, and every one of them ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class ItemCommentFooterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TMTextView tvChildCnt;

  @NonNull
  public final View vBottomLine;

  /**
   * The views are passed in alphabetical order by field name and stored as given. _localFieldCount
   * sizes the parent's table of observed fields.
   */
  protected ItemCommentFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, LinearLayout llOpen, ProgressBar pbLoading, TMTextView tvChildCnt,
      View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.llOpen = llOpen;
    this.pbLoading = pbLoading;
    this.tvChildCnt = tvChildCnt;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static ItemCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the inflated footer is added to root. The
    // binding returned still refers to the footer's own layout.
    return ViewDataBinding.<ItemCommentFooterBinding>inflateInternal(inflater, R.layout.item_comment_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the footer's root element are not resolved against
    // any container, and the view stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommentFooterBinding>inflateInternal(inflater, R.layout.item_comment_footer, null, false, component);
  }

  /**
   * Expects the root of a footer layout that was already inflated, because this only wraps the
   * view and inflates nothing.
   */
  public static ItemCommentFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommentFooterBinding)bind(component, view, R.layout.item_comment_footer);
  }
}
