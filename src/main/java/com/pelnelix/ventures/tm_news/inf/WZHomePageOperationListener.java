package com.pelnelix.ventures.tm_news.inf;

import com.pelnelix.ventures.tm_news.bean.hbb.BannerInfo;

/**
 * 文章频道 首页头部轮播点击回调
 */
public interface WZHomePageOperationListener {

    /**
     * 首页头部轮播点击回调
     * @param bannerInfoBean       点击的 banner
     */
    void clickItem(BannerInfo bannerInfoBean);

}
