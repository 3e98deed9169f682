/*
 * Abstract binding for the holder32 layout: the concrete subclass fills icSecondTitle, the nested
 * binding of the included header, and rvMatrix. All inflate overloads end in inflateInternal with
 * R.layout.holder32, and the two-argument bind casts the binding found for an existing view.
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

/**
 * Binding for R.layout.holder32: a matrix list under a v2 second-level header.
 */
public abstract class Holder32Binding extends ViewDataBinding {
  @NonNull
  public final HolderSecondHeadV2Binding icSecondTitle;

  @NonNull
  public final RecyclerView rvMatrix;

  protected Holder32Binding(Object _bindingComponent, View _root, int _localFieldCount,
      HolderSecondHeadV2Binding icSecondTitle,
      RecyclerView rvMatrix) {
    // The fields are assigned once here and are final, so they never change for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.icSecondTitle = icSecondTitle;
    this.rvMatrix = rvMatrix;
  }

  @NonNull
  public static Holder32Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot true adds the view to root, while false
    // only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Holder32Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Holder32Binding>inflateInternal(inflater, R.layout.holder32, root, attachToRoot, component);
  }

  @NonNull
  public static Holder32Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Holder32Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Holder32Binding>inflateInternal(inflater, R.layout.holder32, null, false, component);
  }

  public static Holder32Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Holder32Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from holder32.
    return (Holder32Binding)bind(component, view, R.layout.holder32);
  }
}
