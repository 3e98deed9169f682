/*
 * Exposes the views of layout_common_news_bottom as final fields: one ImageView, a TMSuperTextView
 * and four TMTextViews. Callers obtain an instance through inflate, which builds a fresh view
 * tree, or bind, which wraps a tree that already exists. Every path ends in ViewDataBinding with
 * this layout's id, and overloads that omit a component supply the default one.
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

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.widget.textview.TMSuperTextView;
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class LayoutCommonNewsBottomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final TMSuperTextView tvComment;

  @NonNull
  public final TMTextView tvCommentNum;

  @NonNull
  public final TMTextView tvLikeNum;

  @NonNull
  public final TMTextView tvPraiseNum;

  @NonNull
  public final TMTextView tvShare;

  /**
   * Keeps the views a subclass has already found; nothing here looks views up or checks them for
   * null.
   */
  protected LayoutCommonNewsBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSend, TMSuperTextView tvComment, TMTextView tvCommentNum, TMTextView tvLikeNum,
      TMTextView tvPraiseNum, TMTextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSend = ivSend;
    this.tvComment = tvComment;
    this.tvCommentNum = tvCommentNum;
    this.tvLikeNum = tvLikeNum;
    this.tvPraiseNum = tvPraiseNum;
    this.tvShare = tvShare;
  }

  /**
   * With a parent and attachToRoot false, the new tree gets the parent's layout parameters but is
   * not added to it.
   */
  @NonNull
  public static LayoutCommonNewsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonNewsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonNewsBottomBinding>inflateInternal(inflater, R.layout.layout_common_news_bottom, root, attachToRoot, component);
  }

  /**
   * Builds the tree without any parent and leaves it unattached.
   */
  @NonNull
  public static LayoutCommonNewsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonNewsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonNewsBottomBinding>inflateInternal(inflater, R.layout.layout_common_news_bottom, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout elsewhere.
   */
  public static LayoutCommonNewsBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonNewsBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The downcast is needed because the base bind returns the general ViewDataBinding type.
    return (LayoutCommonNewsBottomBinding)bind(component, view, R.layout.layout_common_news_bottom);
  }
}
