/*
 * Holds typed references to the views of the holder42 layout and offers static ways to get such a
 * binding. The views are an included second-title binding, a LinearLayout, a RecyclerView and a
 * plain View. The inflate overloads build the tree from R.layout.holder42 through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated. Every
 * overload without a component argument passes DataBindingUtil.getDefaultComponent(), and the
 * final fields are set once by the protected constructor that a concrete subclass calls.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_news.R;

public abstract class Holder42Binding extends ViewDataBinding {
  @NonNull
  public final HolderSecondHeadBinding icSecondTitle;

  @NonNull
  public final LinearLayout llImageBig;

  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final View viewFirstColumnShowLine;

  /**
   * _localFieldCount is handed to the base class as the number of observed local fields; each view
   * argument is stored exactly as passed, so the subclass decides which located view fills which
   * field.
   */
  protected Holder42Binding(Object _bindingComponent, View _root, int _localFieldCount,
      HolderSecondHeadBinding icSecondTitle, LinearLayout llImageBig, RecyclerView rvBanner,
      View viewFirstColumnShowLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icSecondTitle = icSecondTitle;
    this.llImageBig = llImageBig;
    this.rvBanner = rvBanner;
    this.viewFirstColumnShowLine = viewFirstColumnShowLine;
  }

  @NonNull
  public static Holder42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Holder42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with root null, the layout parameters
    // on the XML root element have no parent to be resolved against.
    return ViewDataBinding.<Holder42Binding>inflateInternal(inflater, R.layout.holder42, root, attachToRoot, component);
  }

  @NonNull
  public static Holder42Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Holder42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Holder42Binding>inflateInternal(inflater, R.layout.holder42, null, false, component);
  }

  public static Holder42Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Holder42Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind keys on the R.layout.holder42 id, and the cast narrows its ViewDataBinding
    // result to this type.
    return (Holder42Binding)bind(component, view, R.layout.holder42);
  }
}
