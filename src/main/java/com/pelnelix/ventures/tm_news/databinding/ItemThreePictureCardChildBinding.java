/*
 * Exposes six views of item_three_picture_card_child as final typed fields: a flag image, a
 * rounded cover, a cover shadow, the item container, the cover container and a title label. The
 * inflate overloads build the tree from the layout resource, and the bind overloads wrap one
 * already inflated. Overloads without a component use the default one. Every path ends in
 * ViewDataBinding, which returns the concrete subclass.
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
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.widget.textview.TMTextView;

/**
 * Abstract; instances come from the static factories, which resolve the concrete class for the
 * layout.
 */
public abstract class ItemThreePictureCardChildBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAudioFlag;

  /**
   * A TMRoundedImageView rather than a plain ImageView, unlike the other two images.
   */
  @NonNull
  public final TMRoundedImageView ivNewsCover;

  @NonNull
  public final ImageView ivNewsCoverShadow;

  @NonNull
  public final LinearLayout llItemView;

  @NonNull
  public final RelativeLayout rlNewsCover;

  @NonNull
  public final TMTextView tvNewsTitle;

  /**
   * Each field is set once here, in argument order, which follows field names.
   */
  protected ItemThreePictureCardChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAudioFlag, TMRoundedImageView ivNewsCover,
      ImageView ivNewsCoverShadow, LinearLayout llItemView, RelativeLayout rlNewsCover,
      TMTextView tvNewsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAudioFlag = ivAudioFlag;
    this.ivNewsCover = ivNewsCover;
    this.ivNewsCoverShadow = ivNewsCoverShadow;
    this.llItemView = llItemView;
    this.rlNewsCover = rlNewsCover;
    this.tvNewsTitle = tvNewsTitle;
  }

  @NonNull
  public static ItemThreePictureCardChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, null if none is registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the tree joins root or root only provides layout parameters.
   */
  @NonNull
  @Deprecated
  public static ItemThreePictureCardChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemThreePictureCardChildBinding>inflateInternal(inflater, R.layout.item_three_picture_card_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemThreePictureCardChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is used, so the returned root has no container layout parameters yet.
   */
  @NonNull
  @Deprecated
  public static ItemThreePictureCardChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemThreePictureCardChildBinding>inflateInternal(inflater, R.layout.item_three_picture_card_child, null, false, component);
  }

  public static ItemThreePictureCardChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on view being the root of an item_three_picture_card_child tree.
   */
  @Deprecated
  public static ItemThreePictureCardChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemThreePictureCardChildBinding)bind(component, view, R.layout.item_three_picture_card_child);
  }
}
