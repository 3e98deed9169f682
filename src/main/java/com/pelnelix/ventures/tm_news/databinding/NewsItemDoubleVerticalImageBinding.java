/*
 * Types the views of the news_item_double_vertical_image layout for callers. These are a cover
 * frame with a rounded cover image, a content LinearLayout, a title, a head image, a name text and
 * a follow text. The cover frame wraps an included layout that is exposed as a nested
 * LayoutVideoDurationIconBinding rather than a view. Instances come from the static inflate or
 * bind overloads, and all of them use R.layout.news_item_double_vertical_image.
 * NewsItemDoubleVerticalImageBindingImpl is the subclass that locates the views and feeds them to
 * the constructor.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.widget.textview.TMSuperTextView;
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class NewsItemDoubleVerticalImageBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flCover;

  /**
   * Not a view but the binding of the included layout_video_duration_icon. Its views are reached
   * through it, for example icVideoDuration.tvNewsVideoDuration.
   */
  @NonNull
  public final LayoutVideoDurationIconBinding icVideoDuration;

  @NonNull
  public final TMRoundedImageView ivCover;

  @NonNull
  public final ImageView ivSubscribeHead;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TMSuperTextView tvFollow;

  @NonNull
  public final NewsTitleTextView tvNewsTitle;

  @NonNull
  public final TMTextView tvSubscribeName;

  /**
   * Receives the views in the order the subclass casts them from its bindings array. Each field is
   * assigned once here and is final, so it cannot be swapped later.
   */
  protected NewsItemDoubleVerticalImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flCover, LayoutVideoDurationIconBinding icVideoDuration,
      TMRoundedImageView ivCover, ImageView ivSubscribeHead, LinearLayout llContent,
      TMSuperTextView tvFollow, NewsTitleTextView tvNewsTitle, TMTextView tvSubscribeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCover = flCover;
    this.icVideoDuration = icVideoDuration;
    this.ivCover = ivCover;
    this.ivSubscribeHead = ivSubscribeHead;
    this.llContent = llContent;
    this.tvFollow = tvFollow;
    this.tvNewsTitle = tvNewsTitle;
    this.tvSubscribeName = tvSubscribeName;
  }

  @NonNull
  public static NewsItemDoubleVerticalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With a non-null root and attachToRoot false, root
    // is used only to build LayoutParams.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsItemDoubleVerticalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding for the new tree, which is attached to root only
    // when attachToRoot is true.
    return ViewDataBinding.<NewsItemDoubleVerticalImageBinding>inflateInternal(inflater, R.layout.news_item_double_vertical_image, root, attachToRoot, component);
  }

  @NonNull
  public static NewsItemDoubleVerticalImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsItemDoubleVerticalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so a RecyclerView-style caller must add the
    // view and give it LayoutParams itself.
    return ViewDataBinding.<NewsItemDoubleVerticalImageBinding>inflateInternal(inflater, R.layout.news_item_double_vertical_image, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. It is meant for the root of a
   * news_item_double_vertical_image tree.
   */
  public static NewsItemDoubleVerticalImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsItemDoubleVerticalImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for this layout id and narrows it to this type.
    return (NewsItemDoubleVerticalImageBinding)bind(component, view, R.layout.news_item_double_vertical_image);
  }
}
