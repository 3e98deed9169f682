/*
 * Holds typed references to the twelve views of the fragment_camera layout, several of them custom
 * types from the app, and provides the same inflate and bind factories routed to that layout id.
 * FragmentCameraBindingImpl finds the views in the inflated tree and passes them to the protected
 * constructor. Callers then reach views through these final fields instead of looking them up by
 * id.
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
import com.pelnelix.ventures.tm_news.view.creator.camera.utils.AutoFitSurfaceView;
import com.pelnelix.ventures.tm_news.widget.RecordProgressView;
import com.pelnelix.ventures.widget.textview.TMSuperTextView;
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class FragmentCameraBinding extends ViewDataBinding {

  /**
   * Each field type must match the view class used in fragment_camera. The subclass casts each
   * found view to these types, so changing a tag in the layout without changing the field fails
   * with ClassCastException when the binding is built. captureButton is a FrameLayout rather than
   * a Button.
   */
  public final FrameLayout captureButton;

  public final ImageView ivClose;

  public final ImageView ivNewestVideo;

  public final ImageView ivSwitchCamera;

  public final ImageView ivVideoFlash;

  public final LinearLayout llGallery;

  public final LinearLayout llStopRecord;

  /**
   * overlay is typed only as View, so any view class in the layout fits, but callers see only View
   * methods.
   */
  public final View overlay;

  /**
   * RecordProgressView, TMTextView, TMSuperTextView and AutoFitSurfaceView are custom classes. The
   * layout must use these classes or subclasses of them for the casts to succeed.
   */
  public final RecordProgressView pvRecord;

  public final TMTextView tvDuration;

  public final TMSuperTextView tvStopRecord;

  public final AutoFitSurfaceView viewFinder;

  protected FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout captureButton, ImageView ivClose, ImageView ivNewestVideo,
      ImageView ivSwitchCamera, ImageView ivVideoFlash, LinearLayout llGallery,
      LinearLayout llStopRecord, View overlay, RecordProgressView pvRecord, TMTextView tvDuration,
      TMSuperTextView tvStopRecord, AutoFitSurfaceView viewFinder) {
    // The superclass stores the binding component and root first, and the twelve references are
    // assigned only after that call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.captureButton = captureButton;
    this.ivClose = ivClose;
    this.ivNewestVideo = ivNewestVideo;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivVideoFlash = ivVideoFlash;
    this.llGallery = llGallery;
    this.llStopRecord = llStopRecord;
    this.overlay = overlay;
    this.pvRecord = pvRecord;
    this.tvDuration = tvDuration;
    this.tvStopRecord = tvStopRecord;
    this.viewFinder = viewFinder;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the camera view is added to root, and otherwise root only supplies
    // layout params.
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, null, false, component);
  }

  public static FragmentCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from fragment_camera. The layout id selects the binding
    // class, and the cast assumes it matches this type.
    return (FragmentCameraBinding)bind(component, view, R.layout.fragment_camera);
  }
}
