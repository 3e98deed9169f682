/*
 * Gives typed, non-null access to the views of the item_comment_parent layout through public final
 * fields, and offers static factories that either inflate that layout or attach to a view that
 * already holds it. Each inflate or bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its counterpart that takes one. Every path therefore
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_comment_parent. A concrete subclass supplies the view instances through the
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

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.widget.textview.TMSuperTextView;
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class ItemCommentParentBinding extends ViewDataBinding {
  @NonNull
  public final TMRoundedImageView ivAvatar;

  @NonNull
  public final LinearLayout llNoReject;

  @NonNull
  public final TMSuperTextView stvDelete;

  @NonNull
  public final TMSuperTextView stvReply;

  @NonNull
  public final TMSuperTextView stvRole;

  @NonNull
  public final TMTextView tvContent;

  @NonNull
  public final TMTextView tvCreateTime;

  @NonNull
  public final TMTextView tvHot;

  @NonNull
  public final TMTextView tvLikeNum;

  @NonNull
  public final TMTextView tvName;

  @NonNull
  public final TMTextView tvRejectTips;

  @NonNull
  public final TMTextView tvStatus;

  @NonNull
  public final View vBottomLine;

  /**
   * Stores each view reference once, and because the fields are final a binding stays tied to the
   * views it was built with. The base constructor receives the root view and the count of
   * observable local fields that the subclass tracks.
   */
  protected ItemCommentParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TMRoundedImageView ivAvatar, LinearLayout llNoReject, TMSuperTextView stvDelete,
      TMSuperTextView stvReply, TMSuperTextView stvRole, TMTextView tvContent,
      TMTextView tvCreateTime, TMTextView tvHot, TMTextView tvLikeNum, TMTextView tvName,
      TMTextView tvRejectTips, TMTextView tvStatus, View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llNoReject = llNoReject;
    this.stvDelete = stvDelete;
    this.stvReply = stvReply;
    this.stvRole = stvRole;
    this.tvContent = tvContent;
    this.tvCreateTime = tvCreateTime;
    this.tvHot = tvHot;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
    this.tvRejectTips = tvRejectTips;
    this.tvStatus = tvStatus;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static ItemCommentParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated root is added to root. With false, root only supplies
   * layout parameters, following the usual LayoutInflater rules.
   */
  @Deprecated
  @NonNull
  public static ItemCommentParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommentParentBinding>inflateInternal(inflater, R.layout.item_comment_parent, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container until it is added to one.
    return ViewDataBinding.<ItemCommentParentBinding>inflateInternal(inflater, R.layout.item_comment_parent, null, false, component);
  }

  public static ItemCommentParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentParentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_comment_parent layout, because the base bind
    // is handed that layout id to choose the matching binding, and the cast assumes that type.
    return (ItemCommentParentBinding)bind(component, view, R.layout.item_comment_parent);
  }
}
