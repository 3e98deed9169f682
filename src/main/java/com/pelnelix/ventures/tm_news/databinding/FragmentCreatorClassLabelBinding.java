/*
 * Holds typed references to the two views of the fragment_creator_class_label layout: a
 * MagicIndicator from the net.lucode.hackware library and an androidx ViewPager. It provides
 * inflate and bind factories, each of which resolves to that layout id. A concrete subclass passes
 * the found views to the protected constructor, and callers reach them through the final fields.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelnelix.ventures.tm_news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentCreatorClassLabelBinding extends ViewDataBinding {

  /**
   * The indicator and the pager are stored side by side, but the binding does not connect them.
   * Any link between tab selection and page position must be set up by the caller.
   */
  public final MagicIndicator magicCreatorClassLabel;

  /**
   * A ViewPager shows no pages until an adapter is set on it.
   */
  public final ViewPager vpCreatorClassLabel;

  protected FragmentCreatorClassLabelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MagicIndicator magicCreatorClassLabel, ViewPager vpCreatorClassLabel) {
    // The superclass stores the component and root before the two view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.magicCreatorClassLabel = magicCreatorClassLabel;
    this.vpCreatorClassLabel = vpCreatorClassLabel;
  }

  @NonNull
  public static FragmentCreatorClassLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreatorClassLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root, and otherwise root only supplies layout
    // params.
    return ViewDataBinding.<FragmentCreatorClassLabelBinding>inflateInternal(inflater, R.layout.fragment_creator_class_label, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreatorClassLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreatorClassLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached until the caller adds it.
    return ViewDataBinding.<FragmentCreatorClassLabelBinding>inflateInternal(inflater, R.layout.fragment_creator_class_label, null, false, component);
  }

  public static FragmentCreatorClassLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreatorClassLabelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view from this layout. The id selects the binding class, and the
    // cast assumes it matches this type.
    return (FragmentCreatorClassLabelBinding)bind(component, view, R.layout.fragment_creator_class_label);
  }
}
