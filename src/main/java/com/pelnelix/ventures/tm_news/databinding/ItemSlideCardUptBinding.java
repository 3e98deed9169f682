/*
 * Gives typed access to all the views of item_slide_card_upt as public final fields. The layout
 * has a news cover area holding a rounded cover image, a shadow and a video flag. It also has an
 * inner and a bottom info block. Each block has a title, an author head image, a publish time and
 * a video duration. The static inflate methods create the layout and bind attaches to an existing
 * view. Both return the concrete subclass from the data binding library, which fills every field
 * once at construction.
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
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class ItemSlideCardUptBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBottomAuthorHead;

  @NonNull
  public final ImageView ivInnerAuthorHead;

  /**
   * Typed as TMRoundedImageView instead of ImageView, so callers can use that class's own methods
   * without casting.
   */
  @NonNull
  public final TMRoundedImageView ivNewsCover;

  @NonNull
  public final ImageView ivNewsCoverShadow;

  @NonNull
  public final ImageView ivVideoFlag;

  @NonNull
  public final LinearLayout llBottomExtraInfo;

  @NonNull
  public final LinearLayout llBottomInfo;

  @NonNull
  public final LinearLayout llInnerExtraInfo;

  @NonNull
  public final LinearLayout llInnerInfo;

  /**
   * This is the layout's root view, filled from slot 0 of the mapped views.
   */
  @NonNull
  public final LinearLayout llItemView;

  @NonNull
  public final RelativeLayout rlNewsCover;

  /**
   * The inner and bottom blocks each have their own title, time and duration views. Code that sets
   * one set of views does not touch the other.
   */
  @NonNull
  public final NewsTitleTextView tvBottomNewsTitle;

  @NonNull
  public final TMTextView tvBottomNewsVideoDuration;

  @NonNull
  public final TMTextView tvBottomPublishTime;

  @NonNull
  public final NewsTitleTextView tvInnerNewsTitle;

  @NonNull
  public final TMTextView tvInnerNewsVideoDuration;

  @NonNull
  public final TMTextView tvInnerPublishTime;

  /**
   * Receives the views in field order, which is alphabetical. This differs from the slot order of
   * the concrete subclass, which maps each slot to its argument.
   */
  protected ItemSlideCardUptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBottomAuthorHead, ImageView ivInnerAuthorHead,
      TMRoundedImageView ivNewsCover, ImageView ivNewsCoverShadow, ImageView ivVideoFlag,
      LinearLayout llBottomExtraInfo, LinearLayout llBottomInfo, LinearLayout llInnerExtraInfo,
      LinearLayout llInnerInfo, LinearLayout llItemView, RelativeLayout rlNewsCover,
      NewsTitleTextView tvBottomNewsTitle, TMTextView tvBottomNewsVideoDuration,
      TMTextView tvBottomPublishTime, NewsTitleTextView tvInnerNewsTitle,
      TMTextView tvInnerNewsVideoDuration, TMTextView tvInnerPublishTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBottomAuthorHead = ivBottomAuthorHead;
    this.ivInnerAuthorHead = ivInnerAuthorHead;
    this.ivNewsCover = ivNewsCover;
    this.ivNewsCoverShadow = ivNewsCoverShadow;
    this.ivVideoFlag = ivVideoFlag;
    this.llBottomExtraInfo = llBottomExtraInfo;
    this.llBottomInfo = llBottomInfo;
    this.llInnerExtraInfo = llInnerExtraInfo;
    this.llInnerInfo = llInnerInfo;
    this.llItemView = llItemView;
    this.rlNewsCover = rlNewsCover;
    this.tvBottomNewsTitle = tvBottomNewsTitle;
    this.tvBottomNewsVideoDuration = tvBottomNewsVideoDuration;
    this.tvBottomPublishTime = tvBottomPublishTime;
    this.tvInnerNewsTitle = tvInnerNewsTitle;
    this.tvInnerNewsVideoDuration = tvInnerNewsVideoDuration;
    this.tvInnerPublishTime = tvInnerPublishTime;
  }

  @NonNull
  public static ItemSlideCardUptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSlideCardUptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated path that takes an explicit component. It inflates item_slide_card_upt and binds
    // it in one step.
    return ViewDataBinding.<ItemSlideCardUptBinding>inflateInternal(inflater, R.layout.item_slide_card_upt, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSlideCardUptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSlideCardUptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the root is returned unattached and without parent
    // layout params.
    return ViewDataBinding.<ItemSlideCardUptBinding>inflateInternal(inflater, R.layout.item_slide_card_upt, null, false, component);
  }

  public static ItemSlideCardUptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSlideCardUptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_slide_card_upt.
    return (ItemSlideCardUptBinding)bind(component, view, R.layout.item_slide_card_upt);
  }
}
