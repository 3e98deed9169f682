/*
 * Holds typed references to the views of the article_supply_info layout, plus static factories
 * that either inflate that layout or attach to a view tree that is already inflated. Every factory
 * path ends in ViewDataBinding.inflateInternal or bind with R.layout.article_supply_info.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * ArticleSupplyInfoBindingImpl fills the final view fields once, through the protected
 * constructor. After that, callers read the fields directly.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.widget.imageview.TMImageView;
import com.pelnelix.ventures.widget.textview.TMTextView;

/**
 * Abstract, so the layout-specific subclass resolves the views and hands them in. The public
 * fields are final and are never reassigned after construction.
 */
public abstract class ArticleSupplyInfoBinding extends ViewDataBinding {
  @NonNull
  public final TMImageView ivNewsHandleOption;

  @NonNull
  public final ImageView ivSubscribeAvatar;

  @NonNull
  public final LinearLayout llSubscribe;

  @NonNull
  public final TMTextView newsSupplyTv1;

  @NonNull
  public final TMTextView newsSupplyTv2;

  @NonNull
  public final TMTextView newsSupplyTv3;

  @NonNull
  public final TMTextView newsSupplyTv4;

  @NonNull
  public final TMTextView newsSupplyTv5;

  @NonNull
  public final TMTextView newsSupplyTv6;

  @NonNull
  public final TMTextView newsSupplyTv7;

  @NonNull
  public final TMTextView tvNewsTopping;

  @NonNull
  public final TMTextView tvSubscribeName;

  /**
   * Takes the views in a fixed order that must match the subclass call. newsSupplyTv1 to
   * newsSupplyTv7 and the other TMTextViews share one type, so swapping two of them would compile
   * yet point the fields at the wrong views. _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  protected ArticleSupplyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TMImageView ivNewsHandleOption, ImageView ivSubscribeAvatar, LinearLayout llSubscribe,
      TMTextView newsSupplyTv1, TMTextView newsSupplyTv2, TMTextView newsSupplyTv3,
      TMTextView newsSupplyTv4, TMTextView newsSupplyTv5, TMTextView newsSupplyTv6,
      TMTextView newsSupplyTv7, TMTextView tvNewsTopping, TMTextView tvSubscribeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNewsHandleOption = ivNewsHandleOption;
    this.ivSubscribeAvatar = ivSubscribeAvatar;
    this.llSubscribe = llSubscribe;
    this.newsSupplyTv1 = newsSupplyTv1;
    this.newsSupplyTv2 = newsSupplyTv2;
    this.newsSupplyTv3 = newsSupplyTv3;
    this.newsSupplyTv4 = newsSupplyTv4;
    this.newsSupplyTv5 = newsSupplyTv5;
    this.newsSupplyTv6 = newsSupplyTv6;
    this.newsSupplyTv7 = newsSupplyTv7;
    this.tvNewsTopping = tvNewsTopping;
    this.tvSubscribeName = tvSubscribeName;
  }

  @NonNull
  public static ArticleSupplyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, giving the same result as the four-argument
    // overload called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleSupplyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater adds the new view to root. When root is given, its
    // layout parameters apply to the inflated root.
    return ViewDataBinding.<ArticleSupplyInfoBinding>inflateInternal(inflater, R.layout.article_supply_info, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleSupplyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleSupplyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root has no parent layout
    // parameters until the caller adds it to a container.
    return ViewDataBinding.<ArticleSupplyInfoBinding>inflateInternal(inflater, R.layout.article_supply_info, null, false, component);
  }

  public static ArticleSupplyInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleSupplyInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from article_supply_info.
    return (ArticleSupplyInfoBinding)bind(component, view, R.layout.article_supply_info);
  }
}
