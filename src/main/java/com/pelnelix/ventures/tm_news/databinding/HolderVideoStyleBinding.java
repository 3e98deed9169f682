/*
 * Declares typed access to layout holder_video_style: an included holder_second_head_v2 header, an
 * image row, a RecyclerView and a bottom line. The header is exposed as its own binding object,
 * not as a plain view. The inflate and bind overloads create or attach the layout through
 * ViewDataBinding, and the forms without a component use DataBindingUtil's default.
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

public abstract class HolderVideoStyleBinding extends ViewDataBinding {
  @NonNull
  public final HolderSecondHeadV2Binding icSecondTitle;

  @NonNull
  public final LinearLayout llImage1;

  @NonNull
  public final RecyclerView rvDefaultStyle;

  @NonNull
  public final View vBottomLine;

  /**
   * icSecondTitle arrives already bound, so callers reach the header's views through it, for
   * example icSecondTitle.tvSecondTitle.
   */
  protected HolderVideoStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HolderSecondHeadV2Binding icSecondTitle, LinearLayout llImage1, RecyclerView rvDefaultStyle,
      View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icSecondTitle = icSecondTitle;
    this.llImage1 = llImage1;
    this.rvDefaultStyle = rvDefaultStyle;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static HolderVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates holder_video_style under root, adding it to root only when attachToRoot is true.
    return ViewDataBinding.<HolderVideoStyleBinding>inflateInternal(inflater, R.layout.holder_video_style, root, attachToRoot, component);
  }

  @NonNull
  public static HolderVideoStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the parent's layout params are not applied to the top view.
    return ViewDataBinding.<HolderVideoStyleBinding>inflateInternal(inflater, R.layout.holder_video_style, null, false, component);
  }

  @NonNull
  public static HolderVideoStyleBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderVideoStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of holder_video_style; the binding found or created for
    // it is cast to this type.
    return (HolderVideoStyleBinding)bind(component, view, R.layout.holder_video_style);
  }
}
