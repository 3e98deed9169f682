/*
 * Exposes the two views of layout_video_duration_icon, a LinearLayout and the TMTextView inside
 * it, and the static ways to obtain an instance. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload ends in ViewDataBinding.bind, always with
 * R.layout.layout_video_duration_icon. NewsItemDoubleVerticalImageBinding holds one of these as
 * its icVideoDuration nested binding.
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

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class LayoutVideoDurationIconBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llVideoDuration;

  @NonNull
  public final TMTextView tvNewsVideoDuration;

  /**
   * Both views arrive already located by the subclass. The count tells the base class how many
   * observable fields it may track for this layout.
   */
  protected LayoutVideoDurationIconBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llVideoDuration, TMTextView tvNewsVideoDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llVideoDuration = llVideoDuration;
    this.tvNewsVideoDuration = tvNewsVideoDuration;
  }

  @NonNull
  public static LayoutVideoDurationIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorthand that fills in DataBindingUtil's default component. A null root is allowed, and
    // then nothing is attached whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoDurationIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, optionally into root, and returns the binding created for that inflated
    // tree.
    return ViewDataBinding.<LayoutVideoDurationIconBinding>inflateInternal(inflater, R.layout.layout_video_duration_icon, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVideoDurationIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoDurationIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is a detached tree whose root has no
    // LayoutParams yet.
    return ViewDataBinding.<LayoutVideoDurationIconBinding>inflateInternal(inflater, R.layout.layout_video_duration_icon, null, false, component);
  }

  /**
   * Wraps an existing view rather than inflating, so the view must have been inflated from
   * layout_video_duration_icon.
   */
  public static LayoutVideoDurationIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVideoDurationIconBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutVideoDurationIconBinding)bind(component, view, R.layout.layout_video_duration_icon);
  }
}
