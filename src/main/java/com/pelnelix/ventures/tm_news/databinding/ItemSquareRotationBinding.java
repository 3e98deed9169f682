/*
 * Binds the item_square_rotation layout to typed view references. The abstract class holds final
 * fields for the included second-title header, the two banner containers, the cover-flow list and
 * the bottom divider. Its static inflate and bind overloads all end in ViewDataBinding, which
 * creates the concrete binding for this layout. Callers either inflate a fresh tree or wrap a tree
 * already inflated from the layout, then reach its views through the fields.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.widget.RecyclerCoverFlow;

/**
 * Abstract, so instances come from the static factories below, which hand back the concrete
 * subclass for this layout.
 */
public abstract class ItemSquareRotationBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a plain view, so the header's own views are reached through it.
   */
  @NonNull
  public final HolderSecondHeadV2Binding icSecondTitle;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RecyclerCoverFlow rvCoverFlow;

  @NonNull
  public final View vBottomLine;

  /**
   * Receives views the subclass has already located; _localFieldCount tells the base class how
   * many observable fields it must track.
   */
  protected ItemSquareRotationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HolderSecondHeadV2Binding icSecondTitle, LinearLayout llBanner, RelativeLayout rlBanner,
      RecyclerCoverFlow rvCoverFlow, View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icSecondTitle = icSecondTitle;
    this.llBanner = llBanner;
    this.rlBanner = rlBanner;
    this.rvCoverFlow = rvCoverFlow;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static ItemSquareRotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default DataBindingComponent, which is null when none has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static ItemSquareRotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSquareRotationBinding>inflateInternal(inflater, R.layout.item_square_rotation, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSquareRotationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  @Deprecated
  public static ItemSquareRotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSquareRotationBinding>inflateInternal(inflater, R.layout.item_square_rotation, null, false, component);
  }

  public static ItemSquareRotationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of a tree inflated from item_square_rotation.
   */
  @Deprecated
  public static ItemSquareRotationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSquareRotationBinding)bind(component, view, R.layout.item_square_rotation);
  }
}
