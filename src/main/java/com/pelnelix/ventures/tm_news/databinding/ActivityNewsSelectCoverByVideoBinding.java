/*
 * Gives typed, non-null access to the fifteen views of the cover-selection layout, among them a
 * VideoView, the main and small cover images, a ThumbnailSelTimeView, a RecyclerView and a
 * TMSuperTextView button. Callers get an instance through the static inflate or bind methods,
 * which pass R.layout.activity_news_select_cover_by_video to ViewDataBinding. The concrete
 * subclass then finds each view and hands it to the protected constructor, which stores it in a
 * final field. Callers read the fields directly, and nothing in this class puts data into the
 * views.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.view.creator.camera.widget.ThumbnailSelTimeView;
import com.pelnelix.ventures.widget.textview.TMSuperTextView;
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class ActivityNewsSelectCoverByVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backLl;

  /**
   * Declared as a plain View, so layout-specific calls on it need a cast.
   */
  @NonNull
  public final View baseStatusLl;

  @NonNull
  public final LinearLayout basicsLl;

  @NonNull
  public final TMSuperTextView buttonApply;

  @NonNull
  public final RecyclerView cutRecyclerView;

  @NonNull
  public final FrameLayout flSelCoverFrame;

  @NonNull
  public final FrameLayout flSmallCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSmallCover;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final TMTextView matisseTitleTv;

  @NonNull
  public final ImageView newsMatisseBackIv;

  @NonNull
  public final TMTextView selCoverTv;

  @NonNull
  public final ThumbnailSelTimeView thumbSelTimeView;

  @NonNull
  public final VideoView vvVideo;

  /**
   * Each view argument goes as-is into the field of the same name. _localFieldCount tells the base
   * class how many observed fields it must track.
   */
  protected ActivityNewsSelectCoverByVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout backLl, View baseStatusLl, LinearLayout basicsLl,
      TMSuperTextView buttonApply, RecyclerView cutRecyclerView, FrameLayout flSelCoverFrame,
      FrameLayout flSmallCover, ImageView ivCover, ImageView ivSmallCover, LinearLayout llTopView,
      TMTextView matisseTitleTv, ImageView newsMatisseBackIv, TMTextView selCoverTv,
      ThumbnailSelTimeView thumbSelTimeView, VideoView vvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLl = backLl;
    this.baseStatusLl = baseStatusLl;
    this.basicsLl = basicsLl;
    this.buttonApply = buttonApply;
    this.cutRecyclerView = cutRecyclerView;
    this.flSelCoverFrame = flSelCoverFrame;
    this.flSmallCover = flSmallCover;
    this.ivCover = ivCover;
    this.ivSmallCover = ivSmallCover;
    this.llTopView = llTopView;
    this.matisseTitleTv = matisseTitleTv;
    this.newsMatisseBackIv = newsMatisseBackIv;
    this.selCoverTv = selCoverTv;
    this.thumbSelTimeView = thumbSelTimeView;
    this.vvVideo = vvVideo;
  }

  @NonNull
  public static ActivityNewsSelectCoverByVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true the inflated tree is added to
    // root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsSelectCoverByVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsSelectCoverByVideoBinding>inflateInternal(inflater, R.layout.activity_news_select_cover_by_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsSelectCoverByVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsSelectCoverByVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsSelectCoverByVideoBinding>inflateInternal(inflater, R.layout.activity_news_select_cover_by_video, null, false, component);
  }

  /**
   * For a view already inflated from this layout, for example the one passed to setContentView;
   * wraps it using the default component.
   */
  public static ActivityNewsSelectCoverByVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsSelectCoverByVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is to this abstract type. The object returned is whatever concrete subclass the
    // base class builds for this layout id.
    return (ActivityNewsSelectCoverByVideoBinding)bind(component, view, R.layout.activity_news_select_cover_by_video);
  }
}
