/*
 * An AndroidX ViewModel subclass that adds no fields or methods of its own.
 */
package com.pelnelix.ventures.tm_news.model;

import androidx.lifecycle.ViewModel;

public class CommentDetailV2ViewModel extends ViewModel {
    // 评论详情页面ViewModel
}
