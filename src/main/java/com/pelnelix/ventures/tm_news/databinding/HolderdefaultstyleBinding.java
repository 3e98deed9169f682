/*
 * Declares typed access to layout holderdefaultstyle, which consists of an included
 * holder_second_head_v2 header and a RecyclerView. The header is exposed as its own binding
 * object. The static inflate and bind overloads create or attach the layout through
 * ViewDataBinding, and the forms without a component pass DataBindingUtil's default component.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_news.R;

public abstract class HolderdefaultstyleBinding extends ViewDataBinding {
  @NonNull
  public final HolderSecondHeadV2Binding icSecondTitle;

  @NonNull
  public final RecyclerView rvDefaultStyle;

  /**
   * The root view is not passed here; subclasses keep it themselves if they need it.
   */
  protected HolderdefaultstyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HolderSecondHeadV2Binding icSecondTitle, RecyclerView rvDefaultStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icSecondTitle = icSecondTitle;
    this.rvDefaultStyle = rvDefaultStyle;
  }

  @NonNull
  public static HolderdefaultstyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderdefaultstyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates holderdefaultstyle under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<HolderdefaultstyleBinding>inflateInternal(inflater, R.layout.holderdefaultstyle, root, attachToRoot, component);
  }

  @NonNull
  public static HolderdefaultstyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderdefaultstyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the parent's layout params are not applied to the top view.
    return ViewDataBinding.<HolderdefaultstyleBinding>inflateInternal(inflater, R.layout.holderdefaultstyle, null, false, component);
  }

  @NonNull
  public static HolderdefaultstyleBinding bind(@NonNull View view) {
    // Attaches to a view already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderdefaultstyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of holderdefaultstyle; the result is cast to this type.
    return (HolderdefaultstyleBinding)bind(component, view, R.layout.holderdefaultstyle);
  }
}
