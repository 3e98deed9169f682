/*
 * Gives typed access to the views of the layout_article_detail_author layout: an ImageView, a
 * LinearLayout, three TMTextViews and a TMSuperTextView. Instances come from the inflate
 * factories, which build a new tree, or the bind factories, which wrap an existing one. Every
 * route passes this layout's resource id to ViewDataBinding, and the overloads without a component
 * fill in DataBindingUtil's default.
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
import com.pelnelix.ventures.widget.textview.TMSuperTextView;
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class LayoutArticleDetailAuthorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAuthorHead;

  @NonNull
  public final LinearLayout llSubscribeDesc;

  @NonNull
  public final TMTextView tvAuthor;

  @NonNull
  public final TMTextView tvDesc;

  @NonNull
  public final TMTextView tvFollow;

  @NonNull
  public final TMSuperTextView tvOriginal;

  /**
   * Assigns each field exactly once from views a subclass has already located; _localFieldCount
   * goes straight to the base class, which sizes its observable slots from it.
   */
  protected LayoutArticleDetailAuthorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAuthorHead, LinearLayout llSubscribeDesc,
      TMTextView tvAuthor, TMTextView tvDesc, TMTextView tvFollow, TMSuperTextView tvOriginal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAuthorHead = ivAuthorHead;
    this.llSubscribeDesc = llSubscribeDesc;
    this.tvAuthor = tvAuthor;
    this.tvDesc = tvDesc;
    this.tvFollow = tvFollow;
    this.tvOriginal = tvOriginal;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root or root only lends layout
   * parameters.
   */
  @NonNull
  public static LayoutArticleDetailAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component-taking overloads are marked deprecated; the plain ones pass
   * DataBindingUtil.getDefaultComponent() instead.
   */
  @NonNull
  @Deprecated
  public static LayoutArticleDetailAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutArticleDetailAuthorBinding>inflateInternal(inflater, R.layout.layout_article_detail_author, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, the same as passing null and false to the four-argument
   * form.
   */
  @NonNull
  public static LayoutArticleDetailAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutArticleDetailAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutArticleDetailAuthorBinding>inflateInternal(inflater, R.layout.layout_article_detail_author, null, false, component);
  }

  /**
   * Attaches a binding to a view inflated from this layout rather than inflating anew.
   */
  public static LayoutArticleDetailAuthorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutArticleDetailAuthorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the downcast.
    return (LayoutArticleDetailAuthorBinding)bind(component, view, R.layout.layout_article_detail_author);
  }
}
