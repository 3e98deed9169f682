/*
 * Gives typed access to the close image and six reason text views of the dialog_report_comment
 * layout. Static factories either inflate that layout or bind an existing view tree to it. Each
 * factory path reaches ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_report_comment. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). DialogReportCommentBindingImpl fills the final fields
 * once, through the protected constructor.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class DialogReportCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * tvReason1 to tvReason6 come, in order, from slots 2 to 7 of the subclass's bindings array.
   */
  @NonNull
  public final TMTextView tvReason1;

  @NonNull
  public final TMTextView tvReason2;

  @NonNull
  public final TMTextView tvReason3;

  @NonNull
  public final TMTextView tvReason4;

  @NonNull
  public final TMTextView tvReason5;

  @NonNull
  public final TMTextView tvReason6;

  /**
   * All six reason views share one type, so passing them out of order would compile and silently
   * mislabel them. The subclass passes slots 1 to 7 in ascending order.
   */
  protected DialogReportCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TMTextView tvReason1, TMTextView tvReason2, TMTextView tvReason3,
      TMTextView tvReason4, TMTextView tvReason5, TMTextView tvReason6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvReason1 = tvReason1;
    this.tvReason2 = tvReason2;
    this.tvReason3 = tvReason3;
    this.tvReason4 = tvReason4;
    this.tvReason5 = tvReason5;
    this.tvReason6 = tvReason6;
  }

  @NonNull
  public static DialogReportCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, matching the four-argument overload called with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReportCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogReportCommentBinding>inflateInternal(inflater, R.layout.dialog_report_comment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReportCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReportCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent; the caller must add the root to a container.
    return ViewDataBinding.<DialogReportCommentBinding>inflateInternal(inflater, R.layout.dialog_report_comment, null, false, component);
  }

  public static DialogReportCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReportCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from dialog_report_comment.
    return (DialogReportCommentBinding)bind(component, view, R.layout.dialog_report_comment);
  }
}
