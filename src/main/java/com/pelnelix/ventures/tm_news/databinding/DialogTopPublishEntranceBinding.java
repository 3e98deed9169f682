/*
 * Holds typed references to the views of the dialog_top_publish_entrance layout, and provides
 * static factories that build such a holder either by inflating that layout or by wrapping a view
 * that was already inflated. Each inflate overload ends in ViewDataBinding.inflateInternal, and
 * both bind overloads end in ViewDataBinding.bind, always with
 * R.layout.dialog_top_publish_entrance. The layout id is therefore the one value they must all
 * agree on. The view fields are final and set once in the constructor, which a concrete subclass
 * calls after it has located the views.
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

import com.pelnelix.ventures.tm_news.R;

public abstract class DialogTopPublishEntranceBinding extends ViewDataBinding {

  /**
   * Four LinearLayout rows and three plain Views. Each publish row shares its suffix (Article,
   * Atlas, Video) with one View, while llArticleManage has no View partner.
   */
  public final LinearLayout llArticleManage;

  public final LinearLayout llPublishArticle;

  public final LinearLayout llPublishAtlas;

  public final LinearLayout llPublishVideo;

  public final View vPublishArticle;

  public final View vPublishAtlas;

  public final View vPublishVideo;

  protected DialogTopPublishEntranceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llArticleManage, LinearLayout llPublishArticle,
      LinearLayout llPublishAtlas, LinearLayout llPublishVideo, View vPublishArticle,
      View vPublishAtlas, View vPublishVideo) {
    // _localFieldCount is the number of observable fields the binding tracks, and the superclass
    // sizes its listener storage from it before the view references below are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.llArticleManage = llArticleManage;
    this.llPublishArticle = llPublishArticle;
    this.llPublishAtlas = llPublishAtlas;
    this.llPublishVideo = llPublishVideo;
    this.vPublishArticle = vPublishArticle;
    this.vPublishAtlas = vPublishAtlas;
    this.vPublishVideo = vPublishVideo;
  }

  @NonNull
  public static DialogTopPublishEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever was registered through
    // DataBindingUtil.setDefaultComponent, possibly null. The four-argument overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTopPublishEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, and otherwise root only supplies
    // layout params. A null root with true attaches nothing.
    return ViewDataBinding.<DialogTopPublishEntranceBinding>inflateInternal(inflater, R.layout.dialog_top_publish_entrance, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTopPublishEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTopPublishEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated root is not attached and gets no parent layout
    // params, so the caller must add it to a container itself.
    return ViewDataBinding.<DialogTopPublishEntranceBinding>inflateInternal(inflater, R.layout.dialog_top_publish_entrance, null, false, component);
  }

  public static DialogTopPublishEntranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTopPublishEntranceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one. The layout id
    // tells the binding lookup which binding class to create, and the cast assumes it matches this
    // type.
    return (DialogTopPublishEntranceBinding)bind(component, view, R.layout.dialog_top_publish_entrance);
  }
}
