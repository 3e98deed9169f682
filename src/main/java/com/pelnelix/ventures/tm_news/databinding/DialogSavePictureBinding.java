/*
 * Holds typed references to the cancel and save-picture text views of the dialog_save_picture
 * layout. Static factories inflate that layout or bind an existing view tree to it. Every factory
 * path reaches ViewDataBinding.inflateInternal or bind with R.layout.dialog_save_picture.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class DialogSavePictureBinding extends ViewDataBinding {
  @NonNull
  public final TMTextView tvCancel;

  @NonNull
  public final TMTextView tvSavePicture;

  /**
   * Both views share the TMTextView type, so swapping the arguments would compile yet give cancel
   * and save each other's views.
   */
  protected DialogSavePictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TMTextView tvCancel, TMTextView tvSavePicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvSavePicture = tvSavePicture;
  }

  @NonNull
  public static DialogSavePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same result as the four-argument overload called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSavePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, LayoutInflater adds the new view to root, and root's layout
    // parameters apply to it.
    return ViewDataBinding.<DialogSavePictureBinding>inflateInternal(inflater, R.layout.dialog_save_picture, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSavePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSavePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller adds the root where it is needed.
    return ViewDataBinding.<DialogSavePictureBinding>inflateInternal(inflater, R.layout.dialog_save_picture, null, false, component);
  }

  public static DialogSavePictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSavePictureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from dialog_save_picture.
    return (DialogSavePictureBinding)bind(component, view, R.layout.dialog_save_picture);
  }
}
