/*
 * Abstract view binding for the activity_news_change_lbs_region layout that exposes its list,
 * refresh container, title bar and two location text views as final fields. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout id, and bind casts the base bind result
 * for a view that already exists. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), while the deprecated ones accept one directly. Subclasses
 * hand the views in through the protected constructor.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.widget.TMTitleBar;
import com.pelnelix.ventures.widget.textview.TMSuperTextView;
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class ActivityNewsChangeLbsRegionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRegion;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TMTitleBar titleBar;

  @NonNull
  public final TMTextView tvLocation;

  @NonNull
  public final TMSuperTextView tvLocationOperation;

  /**
   * Stores each view once at construction; the fields are final, so they keep pointing at the same
   * views for the life of the binding.
   */
  protected ActivityNewsChangeLbsRegionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvRegion, SmartRefreshLayout srlRefresh,
      TMTitleBar titleBar, TMTextView tvLocation, TMSuperTextView tvLocationOperation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRegion = rvRegion;
    this.srlRefresh = srlRefresh;
    this.titleBar = titleBar;
    this.tvLocation = tvLocation;
    this.tvLocationOperation = tvLocationOperation;
  }

  @NonNull
  public static ActivityNewsChangeLbsRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result equals calling the four-argument
    // overload with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsChangeLbsRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivityNewsChangeLbsRegionBinding>inflateInternal(inflater, R.layout.activity_news_change_lbs_region, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsChangeLbsRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsChangeLbsRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ActivityNewsChangeLbsRegionBinding>inflateInternal(inflater, R.layout.activity_news_change_lbs_region, null, false, component);
  }

  public static ActivityNewsChangeLbsRegionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsChangeLbsRegionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_news_change_lbs_region; a
    // view from another layout does not yield this binding type.
    return (ActivityNewsChangeLbsRegionBinding)bind(component, view, R.layout.activity_news_change_lbs_region);
  }
}
