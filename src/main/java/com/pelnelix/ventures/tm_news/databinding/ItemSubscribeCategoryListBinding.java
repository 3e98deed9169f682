/*
 * Exposes five views of item_subscribe_category_list as final typed fields: an avatar, a name, an
 * article count, a follower count and a follow control. Inflate overloads build the tree from the
 * layout resource, and bind overloads wrap an existing tree. The overloads without a component
 * pass the default one. All of them end in ViewDataBinding, which supplies the concrete subclass
 * that finds the views and calls the constructor.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.widget.textview.TMSuperTextView;
import com.pelnelix.ventures.widget.textview.TMTextView;

/**
 * Abstract base; callers get instances from the static factories rather than by constructing one.
 */
public abstract class ItemSubscribeCategoryListBinding extends ViewDataBinding {
  @NonNull
  public final TMRoundedImageView ivSubscribeAvatar;

  @NonNull
  public final TMTextView tvArticleNum;

  /**
   * Typed as TMSuperTextView while the other labels are TMTextView, so code using its extra
   * members depends on this field type.
   */
  @NonNull
  public final TMSuperTextView tvFollow;

  @NonNull
  public final TMTextView tvFollowNum;

  @NonNull
  public final TMTextView tvSubscribeName;

  /**
   * Arguments follow field-name order, not slot order, so the subclass must reorder its mapped
   * views to match.
   */
  protected ItemSubscribeCategoryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TMRoundedImageView ivSubscribeAvatar, TMTextView tvArticleNum,
      TMSuperTextView tvFollow, TMTextView tvFollowNum, TMTextView tvSubscribeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSubscribeAvatar = ivSubscribeAvatar;
    this.tvArticleNum = tvArticleNum;
    this.tvFollow = tvFollow;
    this.tvFollowNum = tvFollowNum;
    this.tvSubscribeName = tvSubscribeName;
  }

  @NonNull
  public static ItemSubscribeCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the tree stays detached.
   */
  @NonNull
  @Deprecated
  public static ItemSubscribeCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubscribeCategoryListBinding>inflateInternal(inflater, R.layout.item_subscribe_category_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubscribeCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached with no parent, leaving the root without container layout parameters.
   */
  @NonNull
  @Deprecated
  public static ItemSubscribeCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSubscribeCategoryListBinding>inflateInternal(inflater, R.layout.item_subscribe_category_list, null, false, component);
  }

  public static ItemSubscribeCategoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on view being the root of an item_subscribe_category_list tree.
   */
  @Deprecated
  public static ItemSubscribeCategoryListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSubscribeCategoryListBinding)bind(component, view, R.layout.item_subscribe_category_list);
  }
}
