/*
 * Holds typed references to the seventeen named views of the item_slide_card_wid layout. It also
 * offers static entry points that either inflate that layout or wrap a view that is already
 * inflated. Each inflate and bind overload without a component argument fetches DataBindingUtil's
 * default component and forwards to its deprecated twin. That twin hands the layout id to
 * ViewDataBinding, which resolves it to a concrete binding such as ItemSlideCardWidBindingImpl
 * that fills these final fields through the protected constructor.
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

/**
 * Abstract, so callers depend only on the view fields while a subclass supplies the lookup of each
 * view and the binding bookkeeping.
 */
public abstract class ItemSlideCardWidBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBottomAuthorHead;

  @NonNull
  public final ImageView ivInnerAuthorHead;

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

  @NonNull
  public final LinearLayout llItemView;

  @NonNull
  public final RelativeLayout rlNewsCover;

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
   * Views arrive in alphabetical order of field name, not in layout order. A subclass must pass
   * them in exactly this sequence: many parameters share a type, so swapping two ImageViews or
   * TMTextViews still compiles but wires the wrong view. _localFieldCount tells the base how many
   * observed fields to track.
   */
  protected ItemSlideCardWidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBottomAuthorHead, ImageView ivInnerAuthorHead, TMRoundedImageView ivNewsCover,
      ImageView ivNewsCoverShadow, ImageView ivVideoFlag, LinearLayout llBottomExtraInfo,
      LinearLayout llBottomInfo, LinearLayout llInnerExtraInfo, LinearLayout llInnerInfo,
      LinearLayout llItemView, RelativeLayout rlNewsCover, NewsTitleTextView tvBottomNewsTitle,
      TMTextView tvBottomNewsVideoDuration, TMTextView tvBottomPublishTime,
      NewsTitleTextView tvInnerNewsTitle, TMTextView tvInnerNewsVideoDuration,
      TMTextView tvInnerPublishTime) {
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

  /**
   * With attachToRoot true the inflated view is also added to root; with false root only supplies
   * the layout parameters for the new view.
   */
  @NonNull
  public static ItemSlideCardWidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards R.layout.item_slide_card_wid so ViewDataBinding can pick the binding class matching
   * this layout; the component is untyped here.
   */
  @Deprecated
  @NonNull
  public static ItemSlideCardWidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSlideCardWidBinding>inflateInternal(inflater, R.layout.item_slide_card_wid, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout parameters are not resolved against any
   * container until the view is added somewhere.
   */
  @NonNull
  public static ItemSlideCardWidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null root and attachToRoot false, matching the one-argument overload.
   */
  @Deprecated
  @NonNull
  public static ItemSlideCardWidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSlideCardWidBinding>inflateInternal(inflater, R.layout.item_slide_card_wid, null, false, component);
  }

  /**
   * Wraps a view that came from item_slide_card_wid but was inflated without this class; the
   * lookup depends on the view coming from that layout.
   */
  public static ItemSlideCardWidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSlideCardWidBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base return type, and the layout id tells ViewDataBinding which binding
    // to build for this view.
    return (ItemSlideCardWidBinding)bind(component, view, R.layout.item_slide_card_wid);
  }
}
