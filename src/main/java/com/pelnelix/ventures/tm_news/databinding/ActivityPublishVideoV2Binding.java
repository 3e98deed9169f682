/*
 * Gives typed, non-null access to the twelve views of the activity_publish_video_v2 layout. These
 * are two TMEditText fields, a cover TMRoundedImageView with a RoundedImageView beside it, a
 * LinearLayout row, a SwitchButton, a TMTitleBar and four TMSuperTextView views. An instance comes
 * from inflate or bind, which pass the layout id to ViewDataBinding. The concrete subclass finds
 * each view and passes it to the protected constructor. Callers read the final fields directly,
 * and no data is bound to the views here.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tm_news.widget.switchbutton.SwitchButton;
import com.pelnelix.ventures.widget.TMTitleBar;
import com.pelnelix.ventures.widget.edittext.TMEditText;
import com.pelnelix.ventures.widget.textview.TMSuperTextView;

public abstract class ActivityPublishVideoV2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout basicsLl;

  @NonNull
  public final TMEditText etOtherTitle;

  @NonNull
  public final TMEditText etTitle;

  @NonNull
  public final TMRoundedImageView ivCover;

  /**
   * A different type from ivCover: the RoundedImageView class from the makeramen library, not
   * TMRoundedImageView.
   */
  @NonNull
  public final RoundedImageView ivCoverShadow;

  @NonNull
  public final LinearLayout llSelectCover;

  @NonNull
  public final SwitchButton sbComment;

  @NonNull
  public final TMTitleBar titleBar;

  @NonNull
  public final TMSuperTextView tvModifyCover;

  @NonNull
  public final TMSuperTextView tvPreviewVideo;

  @NonNull
  public final TMSuperTextView tvPublishArticle;

  @NonNull
  public final TMSuperTextView tvSaveDraft;

  /**
   * Stores each view argument as given; the base class receives the observed-field count.
   */
  protected ActivityPublishVideoV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout basicsLl, TMEditText etOtherTitle, TMEditText etTitle,
      TMRoundedImageView ivCover, RoundedImageView ivCoverShadow, LinearLayout llSelectCover,
      SwitchButton sbComment, TMTitleBar titleBar, TMSuperTextView tvModifyCover,
      TMSuperTextView tvPreviewVideo, TMSuperTextView tvPublishArticle,
      TMSuperTextView tvSaveDraft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicsLl = basicsLl;
    this.etOtherTitle = etOtherTitle;
    this.etTitle = etTitle;
    this.ivCover = ivCover;
    this.ivCoverShadow = ivCoverShadow;
    this.llSelectCover = llSelectCover;
    this.sbComment = sbComment;
    this.titleBar = titleBar;
    this.tvModifyCover = tvModifyCover;
    this.tvPreviewVideo = tvPreviewVideo;
    this.tvPublishArticle = tvPublishArticle;
    this.tvSaveDraft = tvSaveDraft;
  }

  @NonNull
  public static ActivityPublishVideoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPublishVideoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null; it is passed on unchanged to the base class.
    return ViewDataBinding.<ActivityPublishVideoV2Binding>inflateInternal(inflater, R.layout.activity_publish_video_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishVideoV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPublishVideoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPublishVideoV2Binding>inflateInternal(inflater, R.layout.activity_publish_video_v2, null, false, component);
  }

  public static ActivityPublishVideoV2Binding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishVideoV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is to this abstract type; the base class supplies the concrete subclass for this
    // layout id.
    return (ActivityPublishVideoV2Binding)bind(component, view, R.layout.activity_publish_video_v2);
  }
}
