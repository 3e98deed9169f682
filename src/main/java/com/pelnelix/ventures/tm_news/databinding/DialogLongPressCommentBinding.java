/*
 * Exposes typed references to the four text options and two plain views of the
 * dialog_long_press_comment layout. It also provides static factories to inflate that layout or
 * bind an existing view tree to it. Every factory path ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.dialog_long_press_comment. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). DialogLongPressCommentBindingImpl sets each final field
 * once through the protected constructor.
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

public abstract class DialogLongPressCommentBinding extends ViewDataBinding {
  @NonNull
  public final TMTextView tvCancel;

  @NonNull
  public final TMTextView tvDelete;

  @NonNull
  public final TMTextView tvReply;

  @NonNull
  public final TMTextView tvReport;

  /**
   * Typed only as View, so callers get no text methods on it; vReport below is the same.
   */
  @NonNull
  public final View vReply;

  @NonNull
  public final View vReport;

  /**
   * Argument order must match the subclass call, which passes slots 6, 5, 1, 3, 2 and 4. tvCancel
   * and tvDelete share a type, so swapping them would compile silently.
   */
  protected DialogLongPressCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TMTextView tvCancel, TMTextView tvDelete, TMTextView tvReply,
      TMTextView tvReport, View vReply, View vReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvReply = tvReply;
    this.tvReport = tvReport;
    this.vReply = vReply;
    this.vReport = vReport;
  }

  @NonNull
  public static DialogLongPressCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, giving the same result as the four-argument overload called with
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLongPressCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLongPressCommentBinding>inflateInternal(inflater, R.layout.dialog_long_press_comment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLongPressCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLongPressCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<DialogLongPressCommentBinding>inflateInternal(inflater, R.layout.dialog_long_press_comment, null, false, component);
  }

  public static DialogLongPressCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLongPressCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from dialog_long_press_comment.
    return (DialogLongPressCommentBinding)bind(component, view, R.layout.dialog_long_press_comment);
  }
}
