/*
 * Holds typed references to the four views of the rv_banner_3pic layout (a cover image, the root
 * LinearLayout and two text views) and offers static entry points that inflate the layout or
 * attach to an existing view. Every path ends in ViewDataBinding.inflateInternal or bind with the
 * same layout id, using the default component when none is given. The subclass sets the fields
 * once in its constructor.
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
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class RvBanner3picBinding extends ViewDataBinding {
  @NonNull
  public final TMRoundedImageView ivNewsCover;

  @NonNull
  public final LinearLayout llItemView;

  @NonNull
  public final TMTextView tvBottomTitle;

  @NonNull
  public final TMTextView tvBottomTitleInner;

  /**
   * The subclass passes 0 for _localFieldCount, since nothing in this layout is observed.
   */
  protected RvBanner3picBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TMRoundedImageView ivNewsCover, LinearLayout llItemView, TMTextView tvBottomTitle,
      TMTextView tvBottomTitleInner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNewsCover = ivNewsCover;
    this.llItemView = llItemView;
    this.tvBottomTitle = tvBottomTitle;
    this.tvBottomTitleInner = tvBottomTitleInner;
  }

  /**
   * When attachToParent is false, parent only provides layout parameters; the caller adds the
   * returned root to it.
   */
  @NonNull
  public static RvBanner3picBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvBanner3picBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RvBanner3picBinding>inflateInternal(inflater, R.layout.rv_banner_3pic, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so the root receives no container layout parameters.
   */
  @NonNull
  public static RvBanner3picBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvBanner3picBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RvBanner3picBinding>inflateInternal(inflater, R.layout.rv_banner_3pic, null, false, component);
  }

  /**
   * Wraps an existing root of this layout instead of inflating a new one.
   */
  @NonNull
  public static RvBanner3picBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvBanner3picBinding bind(@NonNull View view, @Nullable Object component) {
    return (RvBanner3picBinding)bind(component, view, R.layout.rv_banner_3pic);
  }
}
