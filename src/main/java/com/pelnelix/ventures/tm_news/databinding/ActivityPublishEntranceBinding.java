/*
 * Binding for the publish entrance layout. It exposes no named views, only the root through the
 * base class. The inflate overloads and bind pass R.layout.activity_publish_entrance to
 * ViewDataBinding, which returns the concrete subclass. The overloads marked deprecated take an
 * explicit component; the others use DataBindingUtil's default one.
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

public abstract class ActivityPublishEntranceBinding extends ViewDataBinding {
  protected ActivityPublishEntranceBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only the counts are passed up, since there are no view fields to store.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPublishEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPublishEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPublishEntranceBinding>inflateInternal(inflater, R.layout.activity_publish_entrance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPublishEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPublishEntranceBinding>inflateInternal(inflater, R.layout.activity_publish_entrance, null, false, component);
  }

  public static ActivityPublishEntranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishEntranceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Meant for a view already inflated from this layout, such as the one passed to
    // setContentView.
    return (ActivityPublishEntranceBinding)bind(component, view, R.layout.activity_publish_entrance);
  }
}
