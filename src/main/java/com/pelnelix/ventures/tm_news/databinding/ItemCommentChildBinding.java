/*
 * Binding type for item_comment_child, a row that exposes an avatar image, a reply triangle image,
 * three TMSuperTextViews, seven TMTextViews and a bottom divider view. The fields are filled once
 * by the constructor and never change. Its static factories either inflate item_comment_child or
 * wrap an already inflated root view, all through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. The layout's root view has no public field here, and
 * ItemCommentChildBindingImpl holds it.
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
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.widget.textview.TMSuperTextView;
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class ItemCommentChildBinding extends ViewDataBinding {
  @NonNull
  public final TMRoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivReplyTriangle;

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
  public final TMTextView tvMemberNickname;

  @NonNull
  public final TMTextView tvReplyMemberNickname;

  @NonNull
  public final TMTextView tvStatus;

  @NonNull
  public final View vBottomLine;

  /**
   * The thirteen view parameters are in alphabetical order by field name, so a caller must match
   * each view to the parameter of its own name, not to its position in the layout. The constructor
   * stores them unchanged.
   */
  protected ItemCommentChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TMRoundedImageView ivAvatar, ImageView ivReplyTriangle, TMSuperTextView stvDelete,
      TMSuperTextView stvReply, TMSuperTextView stvRole, TMTextView tvContent,
      TMTextView tvCreateTime, TMTextView tvHot, TMTextView tvLikeNum, TMTextView tvMemberNickname,
      TMTextView tvReplyMemberNickname, TMTextView tvStatus, View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivReplyTriangle = ivReplyTriangle;
    this.stvDelete = stvDelete;
    this.stvReply = stvReply;
    this.stvRole = stvRole;
    this.tvContent = tvContent;
    this.tvCreateTime = tvCreateTime;
    this.tvHot = tvHot;
    this.tvLikeNum = tvLikeNum;
    this.tvMemberNickname = tvMemberNickname;
    this.tvReplyMemberNickname = tvReplyMemberNickname;
    this.tvStatus = tvStatus;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static ItemCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the new tree is added to root. The binding
    // returned still describes the inflated item_comment_child layout.
    return ViewDataBinding.<ItemCommentChildBinding>inflateInternal(inflater, R.layout.item_comment_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root element's layout_ attributes therefore have no container
    // to resolve against, and the view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false keeps the result detached, so the caller adds it to a container
    // later.
    return ViewDataBinding.<ItemCommentChildBinding>inflateInternal(inflater, R.layout.item_comment_child, null, false, component);
  }

  /**
   * Wraps an existing view, which must be the root of an item_comment_child layout that was
   * already inflated.
   */
  public static ItemCommentChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommentChildBinding)bind(component, view, R.layout.item_comment_child);
  }
}
