/*
 * Abstract view binding for the activity_news_comment_detail_v2 layout, exposing the root linear
 * layout, article title, subtitle, author, time and view count views, a comment list container,
 * the empty-comment state views and the title bar. The bottom comment bar is not a plain view but
 * a nested LayoutCommonNewsBottomBinding for an included layout. Inflate overloads pass the layout
 * id to ViewDataBinding.inflateInternal, optionally with the default component, and bind casts the
 * base bind result. Subclasses supply every view and the nested binding through the protected
 * constructor.
 */
package com.pelnelix.ventures.tm_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.widget.TMTitleBar;
import com.pelnelix.ventures.widget.textview.TMTextView;

public abstract class ActivityNewsCommentDetailV2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout basicsLl;

  @NonNull
  public final FrameLayout flCommentList;

  /**
   * Binding of the included bottom bar layout; its own views are reached through this object
   * rather than as direct fields here.
   */
  @NonNull
  public final LayoutCommonNewsBottomBinding icBottomComment;

  @NonNull
  public final ImageView ivArticleViewNum;

  @NonNull
  public final ImageView ivNewsHandleOption;

  @NonNull
  public final ImageView ivNoHotComment;

  @NonNull
  public final RelativeLayout llNoComment;

  @NonNull
  public final LinearLayout newsViewNumberLl;

  @NonNull
  public final TMTitleBar titleBar;

  @NonNull
  public final TMTextView tvArticleAuthor;

  @NonNull
  public final TMTextView tvArticlePublishTime;

  @NonNull
  public final TMTextView tvArticleSubTitle;

  @NonNull
  public final TMTextView tvArticleTitle;

  @NonNull
  public final TMTextView tvArticleViewNum;

  /**
   * Receives fourteen already-found views plus the nested binding in a fixed order; the subclass
   * must pass them in exactly this parameter order, since several share a type and a swap would
   * not fail to compile.
   */
  protected ActivityNewsCommentDetailV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout basicsLl, FrameLayout flCommentList,
      LayoutCommonNewsBottomBinding icBottomComment, ImageView ivArticleViewNum,
      ImageView ivNewsHandleOption, ImageView ivNoHotComment, RelativeLayout llNoComment,
      LinearLayout newsViewNumberLl, TMTitleBar titleBar, TMTextView tvArticleAuthor,
      TMTextView tvArticlePublishTime, TMTextView tvArticleSubTitle, TMTextView tvArticleTitle,
      TMTextView tvArticleViewNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicsLl = basicsLl;
    this.flCommentList = flCommentList;
    this.icBottomComment = icBottomComment;
    this.ivArticleViewNum = ivArticleViewNum;
    this.ivNewsHandleOption = ivNewsHandleOption;
    this.ivNoHotComment = ivNoHotComment;
    this.llNoComment = llNoComment;
    this.newsViewNumberLl = newsViewNumberLl;
    this.titleBar = titleBar;
    this.tvArticleAuthor = tvArticleAuthor;
    this.tvArticlePublishTime = tvArticlePublishTime;
    this.tvArticleSubTitle = tvArticleSubTitle;
    this.tvArticleTitle = tvArticleTitle;
    this.tvArticleViewNum = tvArticleViewNum;
  }

  @NonNull
  public static ActivityNewsCommentDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need no component object of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsCommentDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityNewsCommentDetailV2Binding>inflateInternal(inflater, R.layout.activity_news_comment_detail_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsCommentDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsCommentDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without any parent, leaving attachment and layout parameters to the caller.
    return ViewDataBinding.<ActivityNewsCommentDetailV2Binding>inflateInternal(inflater, R.layout.activity_news_comment_detail_v2, null, false, component);
  }

  public static ActivityNewsCommentDetailV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsCommentDetailV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_news_comment_detail_v2; any other
    // layout yields a different binding type.
    return (ActivityNewsCommentDetailV2Binding)bind(component, view, R.layout.activity_news_comment_detail_v2);
  }
}
