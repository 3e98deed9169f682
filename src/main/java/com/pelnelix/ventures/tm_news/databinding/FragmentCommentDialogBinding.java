/*
 * Holds typed references to the four views of the fragment_comment_dialog layout: a FrameLayout, a
 * LinearLayout, a TMSuperTextView and a plain View. It provides inflate and bind factories, each
 * of which resolves to that layout id. FragmentCommentDialogBindingImpl finds these views and
 * passes them to the protected constructor, after which callers reach them through the final
 * fields.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.widget.textview.TMSuperTextView;

public abstract class FragmentCommentDialogBinding extends ViewDataBinding {

  /**
   * Types must match the layout's view classes, or the subclass's casts throw ClassCastException
   * while the binding is built. tvComment uses the custom TMSuperTextView class, and
   * viewWhiteTopTip is a plain View.
   */
  public final FrameLayout flCommentList;

  public final LinearLayout llClose;

  public final TMSuperTextView tvComment;

  public final View viewWhiteTopTip;

  protected FragmentCommentDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flCommentList, LinearLayout llClose,
      TMSuperTextView tvComment, View viewWhiteTopTip) {
    // The superclass stores the component and root and sizes its observer storage from
    // _localFieldCount before these fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.flCommentList = flCommentList;
    this.llClose = llClose;
    this.tvComment = tvComment;
    this.viewWhiteTopTip = viewWhiteTopTip;
  }

  @NonNull
  public static FragmentCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the dialog content is added to root, and otherwise root only supplies
    // layout params.
    return ViewDataBinding.<FragmentCommentDialogBinding>inflateInternal(inflater, R.layout.fragment_comment_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and lacks parent layout params
    // until it is added somewhere.
    return ViewDataBinding.<FragmentCommentDialogBinding>inflateInternal(inflater, R.layout.fragment_comment_dialog, null, false, component);
  }

  public static FragmentCommentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommentDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view from this layout. The id selects the binding class, and the
    // cast assumes it matches this type.
    return (FragmentCommentDialogBinding)bind(component, view, R.layout.fragment_comment_dialog);
  }
}
