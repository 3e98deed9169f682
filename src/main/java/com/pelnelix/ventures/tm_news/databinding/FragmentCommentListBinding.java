/*
 * Holds typed references to the three views of the fragment_comment_list layout: a LinearLayout,
 * an androidx RecyclerView and a SmartRefreshLayout from the scwang library. It provides inflate
 * and bind factories, each of which resolves to that layout id. A concrete subclass supplies the
 * views through the protected constructor, and callers then use the final fields directly.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnelix.ventures.tm_news.R;

public abstract class FragmentCommentListBinding extends ViewDataBinding {

  /**
   * The binding only holds these references. Any adapter, layout manager or refresh listener has
   * to be set on them by the caller, because nothing here configures them.
   */
  public final LinearLayout llCommentList;

  /**
   * A RecyclerView shows no items until a LayoutManager and an adapter are attached to it.
   */
  public final RecyclerView rvCommentList;

  public final SmartRefreshLayout srlRefresh;

  protected FragmentCommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCommentList, RecyclerView rvCommentList, SmartRefreshLayout srlRefresh) {
    // The superclass stores the component and root before these three fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.llCommentList = llCommentList;
    this.rvCommentList = rvCommentList;
    this.srlRefresh = srlRefresh;
  }

  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the list view is added to root, and otherwise root only supplies
    // layout params.
    return ViewDataBinding.<FragmentCommentListBinding>inflateInternal(inflater, R.layout.fragment_comment_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and the caller must add it to a
    // container.
    return ViewDataBinding.<FragmentCommentListBinding>inflateInternal(inflater, R.layout.fragment_comment_list, null, false, component);
  }

  public static FragmentCommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommentListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_comment_list. The id selects the binding class,
    // and the cast assumes it matches this type.
    return (FragmentCommentListBinding)bind(component, view, R.layout.fragment_comment_list);
  }
}
