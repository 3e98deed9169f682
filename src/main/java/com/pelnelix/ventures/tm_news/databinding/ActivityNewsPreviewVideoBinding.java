/*
 * Abstract view binding for the activity_news_preview_video layout, exposing a TMVideoPlayerNormal
 * player and a back image view as final fields. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with that layout id, either with the default component or with
 * one passed in, and bind casts the base bind result for an existing view. Subclasses supply both
 * views through the protected constructor.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.widget.video.TMVideoPlayerNormal;

public abstract class ActivityNewsPreviewVideoBinding extends ViewDataBinding {
  @NonNull
  public final TMVideoPlayerNormal gsyNewsVideoPlayer;

  @NonNull
  public final ImageView ivVideoDetailBack;

  /**
   * The player and back button are stored once; both fields are final and keep the same views for
   * the binding's whole life.
   */
  protected ActivityNewsPreviewVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TMVideoPlayerNormal gsyNewsVideoPlayer, ImageView ivVideoDetailBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gsyNewsVideoPlayer = gsyNewsVideoPlayer;
    this.ivVideoDetailBack = ivVideoDetailBack;
  }

  @NonNull
  public static ActivityNewsPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only provides layout parameters and the view stays
    // detached.
    return ViewDataBinding.<ActivityNewsPreviewVideoBinding>inflateInternal(inflater, R.layout.activity_news_preview_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the caller is responsible for placing the returned root
    // view.
    return ViewDataBinding.<ActivityNewsPreviewVideoBinding>inflateInternal(inflater, R.layout.activity_news_preview_video, null, false, component);
  }

  public static ActivityNewsPreviewVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsPreviewVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view was inflated from activity_news_preview_video.
    return (ActivityNewsPreviewVideoBinding)bind(component, view, R.layout.activity_news_preview_video);
  }
}
