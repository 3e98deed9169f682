/*
 * Holds typed references to the seven views of the fragment_news_letter layout. These include
 * Material AppBarLayout and CollapsingToolbarLayout, an AppCompat Toolbar, a scwang
 * SmartRefreshLayout and a custom TMTextView. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in
 * ViewDataBinding.bind. A concrete subclass supplies the views through the protected constructor,
 * and callers use the final fields without id lookups.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class FragmentNewsLetterBinding extends ViewDataBinding {

  /**
   * Field types must match the layout's view classes. toolbarNewsLetter is
   * androidx.appcompat.widget.Toolbar, not android.widget.Toolbar, so the layout must use the
   * AppCompat class or a subclass for the binding to be built.
   */
  public final AppBarLayout ablNewsLetter;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final FrameLayout flNewsLetter;

  /**
   * ivHeadBg and tvCurrentDate hold no content from this binding. Their image and text are set by
   * the caller, since this class has no variables or expressions.
   */
  public final ImageView ivHeadBg;

  /**
   * The refresh layout is only referenced here, so listeners and refresh state are the caller's to
   * manage.
   */
  public final SmartRefreshLayout srlRefreshNewsLetter;

  public final Toolbar toolbarNewsLetter;

  public final TMTextView tvCurrentDate;

  protected FragmentNewsLetterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablNewsLetter, CollapsingToolbarLayout collapsingToolbar,
      FrameLayout flNewsLetter, ImageView ivHeadBg, SmartRefreshLayout srlRefreshNewsLetter,
      Toolbar toolbarNewsLetter, TMTextView tvCurrentDate) {
    // The superclass stores the component and root before the seven fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ablNewsLetter = ablNewsLetter;
    this.collapsingToolbar = collapsingToolbar;
    this.flNewsLetter = flNewsLetter;
    this.ivHeadBg = ivHeadBg;
    this.srlRefreshNewsLetter = srlRefreshNewsLetter;
    this.toolbarNewsLetter = toolbarNewsLetter;
    this.tvCurrentDate = tvCurrentDate;
  }

  @NonNull
  public static FragmentNewsLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root, and otherwise root only supplies layout
    // params. A null root with true attaches nothing.
    return ViewDataBinding.<FragmentNewsLetterBinding>inflateInternal(inflater, R.layout.fragment_news_letter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and lacks parent layout params
    // until it is added.
    return ViewDataBinding.<FragmentNewsLetterBinding>inflateInternal(inflater, R.layout.fragment_news_letter, null, false, component);
  }

  public static FragmentNewsLetterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsLetterBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_news_letter. The id selects the binding class,
    // and the cast assumes it matches this type.
    return (FragmentNewsLetterBinding)bind(component, view, R.layout.fragment_news_letter);
  }
}
