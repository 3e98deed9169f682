/*
 * Types the views of news_item_video1_big_image_v3 for callers. These include a video player area
 * with a cover image, a shadow and a play image, a title, margin containers and a mask layout. Two
 * included layouts are exposed as nested bindings, icVideoDuration and llArticleSupplyInfo, not as
 * views. The static inflate and bind overloads all use R.layout.news_item_video1_big_image_v3, and
 * those without a component argument use DataBindingUtil's default.
 * NewsItemVideo1BigImageV3BindingImpl finds the views and passes them to the constructor.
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
import com.pelnelix.ventures.tm_news.widget.video.TMVideoPlayerNormal;

public abstract class NewsItemVideo1BigImageV3Binding extends ViewDataBinding {

  @NonNull
  public final TMVideoPlayerNormal gsyNewsVideoPlayer;

  /**
   * Binding of the included layout_video_duration_view. Its single text view is reached as
   * icVideoDuration.tvNewsVideoDuration.
   */
  @NonNull
  public final LayoutVideoDurationViewBinding icVideoDuration;

  @NonNull
  public final TMRoundedImageView ivNewsCover;

  @NonNull
  public final ImageView ivNewsCoverShadow;

  @NonNull
  public final ImageView ivPlayVideo;

  /**
   * Despite the ll prefix, this holds an ArticleSupplyInfoBinding for an included layout rather
   * than a LinearLayout.
   */
  @NonNull
  public final ArticleSupplyInfoBinding llArticleSupplyInfo;

  /**
   * This is the root view of the layout, as the subclass fills it from slot 0 of its bindings
   * array.
   */
  @NonNull
  public final LinearLayout llItemView;

  @NonNull
  public final LinearLayout llMargin;

  @NonNull
  public final RelativeLayout rlNewVideoMask;

  @NonNull
  public final RelativeLayout rlVideoArea;

  @NonNull
  public final NewsTitleTextView tvNewsTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewMarginTitleBar;

  /**
   * The twelve references arrive in the order the subclass casts them. Every field is final and
   * set only here.
   */
  protected NewsItemVideo1BigImageV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TMVideoPlayerNormal gsyNewsVideoPlayer,
      LayoutVideoDurationViewBinding icVideoDuration, TMRoundedImageView ivNewsCover,
      ImageView ivNewsCoverShadow, ImageView ivPlayVideo, ArticleSupplyInfoBinding llArticleSupplyInfo,
      LinearLayout llItemView, LinearLayout llMargin, RelativeLayout rlNewVideoMask,
      RelativeLayout rlVideoArea, NewsTitleTextView tvNewsTitle, View viewMarginTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gsyNewsVideoPlayer = gsyNewsVideoPlayer;
    this.icVideoDuration = icVideoDuration;
    this.ivNewsCover = ivNewsCover;
    this.ivNewsCoverShadow = ivNewsCoverShadow;
    this.ivPlayVideo = ivPlayVideo;
    this.llArticleSupplyInfo = llArticleSupplyInfo;
    this.llItemView = llItemView;
    this.llMargin = llMargin;
    this.rlNewVideoMask = rlNewVideoMask;
    this.rlVideoArea = rlVideoArea;
    this.tvNewsTitle = tvNewsTitle;
    this.viewMarginTitleBar = viewMarginTitleBar;
  }

  @NonNull
  public static NewsItemVideo1BigImageV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. A non-null root with attachToRoot false only supplies
    // LayoutParams.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsItemVideo1BigImageV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the item layout together with both includes and returns the binding for the
    // resulting tree.
    return ViewDataBinding.<NewsItemVideo1BigImageV3Binding>inflateInternal(inflater, R.layout.news_item_video1_big_image_v3, root, attachToRoot, component);
  }

  @NonNull
  public static NewsItemVideo1BigImageV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsItemVideo1BigImageV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root is detached and carries no LayoutParams until a
    // container adds it.
    return ViewDataBinding.<NewsItemVideo1BigImageV3Binding>inflateInternal(inflater, R.layout.news_item_video1_big_image_v3, null, false, component);
  }

  /**
   * For a view that is already inflated, for example an item view being rebound. It must be the
   * root of this layout.
   */
  public static NewsItemVideo1BigImageV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsItemVideo1BigImageV3Binding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for this layout id on the view and narrows it to this type.
    return (NewsItemVideo1BigImageV3Binding)bind(component, view, R.layout.news_item_video1_big_image_v3);
  }
}
