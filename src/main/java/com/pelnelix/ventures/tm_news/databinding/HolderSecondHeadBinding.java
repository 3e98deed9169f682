/*
 * Declares typed access to the three views of layout holder_second_head: the header image, the
 * "more news" row and the title text. The static inflate and bind methods create or attach a
 * binding for that layout through ViewDataBinding. The overloads without a component pass
 * DataBindingUtil's default component to the ones that take one.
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
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class HolderSecondHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHolderSecondHead;

  @NonNull
  public final LinearLayout llMoreNews;

  @NonNull
  public final TMTextView tvSecondTitle;

  /**
   * Subclasses pass in the views they found; _localFieldCount is the number of observed fields the
   * base class tracks for change callbacks.
   */
  protected HolderSecondHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHolderSecondHead, LinearLayout llMoreNews, TMTextView tvSecondTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHolderSecondHead = ivHolderSecondHead;
    this.llMoreNews = llMoreNews;
    this.tvSecondTitle = tvSecondTitle;
  }

  @NonNull
  public static HolderSecondHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderSecondHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates holder_second_head under root; the new view is added to root only when attachToRoot
    // is true.
    return ViewDataBinding.<HolderSecondHeadBinding>inflateInternal(inflater, R.layout.holder_second_head, root, attachToRoot, component);
  }

  @NonNull
  public static HolderSecondHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached, with root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderSecondHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the inflater does not apply the parent's layout params to the top view of
    // the layout.
    return ViewDataBinding.<HolderSecondHeadBinding>inflateInternal(inflater, R.layout.holder_second_head, null, false, component);
  }

  @NonNull
  public static HolderSecondHeadBinding bind(@NonNull View view) {
    // Binds to a view tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderSecondHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of holder_second_head; the result is cast to
    // this type.
    return (HolderSecondHeadBinding)bind(component, view, R.layout.holder_second_head);
  }
}
