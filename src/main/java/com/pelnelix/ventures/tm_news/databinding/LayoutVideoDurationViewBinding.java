/*
 * Gives typed access to the single TMTextView of layout_video_duration_view and the static inflate
 * and bind entry points for that layout. The two-argument and four-argument overloads forward to
 * inflateInternal or ViewDataBinding.bind with R.layout.layout_video_duration_view, and the others
 * first supply DataBindingUtil's default component. NewsItemVideo1BigImageV3Binding embeds one as
 * its icVideoDuration nested binding.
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
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class LayoutVideoDurationViewBinding extends ViewDataBinding {

  @NonNull
  public final TMTextView tvNewsVideoDuration;

  /**
   * The single text view is located by the subclass before this runs.
   */
  protected LayoutVideoDurationViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TMTextView tvNewsVideoDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNewsVideoDuration = tvNewsVideoDuration;
  }

  @NonNull
  public static LayoutVideoDurationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When root is non-null and attachToRoot is false, root
    // only supplies LayoutParams for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoDurationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutVideoDurationViewBinding>inflateInternal(inflater, R.layout.layout_video_duration_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVideoDurationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoDurationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the returned root detached and without LayoutParams.
    return ViewDataBinding.<LayoutVideoDurationViewBinding>inflateInternal(inflater, R.layout.layout_video_duration_view, null, false, component);
  }

  public static LayoutVideoDurationViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVideoDurationViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a tree that is already inflated. The view passed in must come from
    // layout_video_duration_view.
    return (LayoutVideoDurationViewBinding)bind(component, view, R.layout.layout_video_duration_view);
  }
}
