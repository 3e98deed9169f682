/*
 * Holds the item_rotation_news_child binding, whose one exposed view is a MarqueeTextView title
 * set once by the protected constructor. The inflate overloads go through
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads through
 * ViewDataBinding.bind. Overloads lacking a component use DataBindingUtil.getDefaultComponent(),
 * so a component configured there applies to every overload.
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
import com.pelnelix.ventures.tm_news.widget.MarqueeTextView;

/**
 * Binding for R.layout.item_rotation_news_child: one scrolling title line.
 */
public abstract class ItemRotationNewsChildBinding extends ViewDataBinding {
  @NonNull
  public final MarqueeTextView tvNewsTitle;

  /**
   * The subclass passes 0 for _localFieldCount, because nothing in this layout is observed.
   */
  protected ItemRotationNewsChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarqueeTextView tvNewsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNewsTitle = tvNewsTitle;
  }

  @NonNull
  public static ItemRotationNewsChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRotationNewsChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params even when attachToRoot is false. When it is true, the inflated
    // view is also added to root.
    return ViewDataBinding.<ItemRotationNewsChildBinding>inflateInternal(inflater, R.layout.item_rotation_news_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRotationNewsChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRotationNewsChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's XML layout params are not resolved until the view is added
    // somewhere.
    return ViewDataBinding.<ItemRotationNewsChildBinding>inflateInternal(inflater, R.layout.item_rotation_news_child, null, false, component);
  }

  public static ItemRotationNewsChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRotationNewsChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_rotation_news_child.
    return (ItemRotationNewsChildBinding)bind(component, view, R.layout.item_rotation_news_child);
  }
}
