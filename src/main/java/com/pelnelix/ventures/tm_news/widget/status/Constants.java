package com.pelnelix.ventures.tm_news.widget.status;

/**
 * 新闻模块公用参数
 */
public interface Constants {

    /**
     * 隐藏加载文字提示标志
     */
    String HIDE_LOADING_STATUS_MSG = "hide_loading_status_msg";

}
