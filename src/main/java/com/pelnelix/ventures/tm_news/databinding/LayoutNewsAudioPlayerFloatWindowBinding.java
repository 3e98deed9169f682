/*
 * Holds references to the fifteen views of layout_news_audio_player_float_window: four ImageViews,
 * a TMImageView, seven LinearLayouts and three TMTextViews. Instances are made through the inflate
 * and bind factories, which pass this layout's resource id to ViewDataBinding; the concrete
 * subclass then fills every field through the protected constructor. The overloads that take no
 * component supply DataBindingUtil's default one.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.widget.imageview.TMImageView;
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class LayoutNewsAudioPlayerFloatWindowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TMImageView ivOpen;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final LinearLayout llOpened;

  @NonNull
  public final LinearLayout llPlayPause;

  @NonNull
  public final LinearLayout llPre;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TMTextView tvCurrentPosition;

  @NonNull
  public final TMTextView tvDuration;

  @NonNull
  public final TMTextView tvNewsTitle;

  /**
   * Parameters run in alphabetical order by field name, not in the order views are found in the
   * layout, so a subclass must pass each view in this order rather than in lookup order.
   */
  protected LayoutNewsAudioPlayerFloatWindowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ImageView ivNext, TMImageView ivOpen,
      ImageView ivPlayPause, ImageView ivPre, LinearLayout llClose, LinearLayout llNext,
      LinearLayout llOpen, LinearLayout llOpened, LinearLayout llPlayPause, LinearLayout llPre,
      LinearLayout llTitle, TMTextView tvCurrentPosition, TMTextView tvDuration,
      TMTextView tvNewsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivNext = ivNext;
    this.ivOpen = ivOpen;
    this.ivPlayPause = ivPlayPause;
    this.ivPre = ivPre;
    this.llClose = llClose;
    this.llNext = llNext;
    this.llOpen = llOpen;
    this.llOpened = llOpened;
    this.llPlayPause = llPlayPause;
    this.llPre = llPre;
    this.llTitle = llTitle;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvDuration = tvDuration;
    this.tvNewsTitle = tvNewsTitle;
  }

  /**
   * Use when a parent is at hand so its layout parameters apply; attachToRoot true also adds the
   * tree to it.
   */
  @NonNull
  public static LayoutNewsAudioPlayerFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component variant is marked deprecated; the component is passed through unchanged.
   */
  @NonNull
  @Deprecated
  public static LayoutNewsAudioPlayerFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNewsAudioPlayerFloatWindowBinding>inflateInternal(inflater, R.layout.layout_news_audio_player_float_window, root, attachToRoot, component);
  }

  /**
   * Convenience form that inflates with no parent and returns the tree unattached.
   */
  @NonNull
  public static LayoutNewsAudioPlayerFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewsAudioPlayerFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNewsAudioPlayerFloatWindowBinding>inflateInternal(inflater, R.layout.layout_news_audio_player_float_window, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; no new views are created.
   */
  public static LayoutNewsAudioPlayerFloatWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewsAudioPlayerFloatWindowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind yields a ViewDataBinding, so the result is cast to this type.
    return (LayoutNewsAudioPlayerFloatWindowBinding)bind(component, view, R.layout.layout_news_audio_player_float_window);
  }
}
