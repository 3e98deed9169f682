/*
 * Holds typed references to the views of the news_item_video2_double_image_v2 layout and offers
 * static entry points that either inflate that layout or attach to an already inflated view. Every
 * entry point ends in ViewDataBinding's inflateInternal or bind with the same layout id. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). The concrete subclass
 * fills the fields once in its constructor, so each one stays set for the binding's life.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;

public abstract class NewsItemVideo2DoubleImageV2Binding extends ViewDataBinding {
  /**
   * A binding for the included duration layout rather than a plain View; the duration layout's own
   * views are reached through this binding.
   */
  @NonNull
  public final LayoutVideoDurationViewBinding icVideoDuration;

  @NonNull
  public final TMRoundedImageView ivNewsCover;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final LinearLayout llNewsItemVideo2DoubleImage;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final RelativeLayout rlHolderVideoPlay;

  @NonNull
  public final RelativeLayout rlNewVideoMask;

  @NonNull
  public final NewsTitleTextView tvNewsTitle;

  @NonNull
  public final View vBottomLine;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the subclass passes 1,
   * for the included binding.
   */
  protected NewsItemVideo2DoubleImageV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutVideoDurationViewBinding icVideoDuration,
      TMRoundedImageView ivNewsCover, ImageView ivPlayVideo,
      LinearLayout llNewsItemVideo2DoubleImage, LinearLayout llVideo,
      RelativeLayout rlHolderVideoPlay, RelativeLayout rlNewVideoMask,
      NewsTitleTextView tvNewsTitle, View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icVideoDuration = icVideoDuration;
    this.ivNewsCover = ivNewsCover;
    this.ivPlayVideo = ivPlayVideo;
    this.llNewsItemVideo2DoubleImage = llNewsItemVideo2DoubleImage;
    this.llVideo = llVideo;
    this.rlHolderVideoPlay = rlHolderVideoPlay;
    this.rlNewVideoMask = rlNewVideoMask;
    this.tvNewsTitle = tvNewsTitle;
    this.vBottomLine = vBottomLine;
  }

  /**
   * With attachToParent false, the parent only supplies layout parameters and the caller must add
   * the root itself.
   */
  @NonNull
  public static NewsItemVideo2DoubleImageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsItemVideo2DoubleImageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<NewsItemVideo2DoubleImageV2Binding>inflateInternal(inflater, R.layout.news_item_video2_double_image_v2, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root has no container layout parameters until it is added to
   * one.
   */
  @NonNull
  public static NewsItemVideo2DoubleImageV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsItemVideo2DoubleImageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewsItemVideo2DoubleImageV2Binding>inflateInternal(inflater, R.layout.news_item_video2_double_image_v2, null, false, component);
  }

  /**
   * Wraps an existing root of this layout instead of inflating a new one.
   */
  @NonNull
  public static NewsItemVideo2DoubleImageV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsItemVideo2DoubleImageV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (NewsItemVideo2DoubleImageV2Binding)bind(component, view, R.layout.news_item_video2_double_image_v2);
  }
}
