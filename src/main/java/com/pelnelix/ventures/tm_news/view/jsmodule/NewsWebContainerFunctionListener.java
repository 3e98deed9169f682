/*
 * Redeclares the base container listener's callbacks for the news module without adding any;
 * implementers handle loading animation, page level, login redirect and QR code time.
 */
package com.pelnelix.ventures.tm_news.view.jsmodule;

import com.quavovik.tm_new_time.inf.WebContainerFunctionListener;

public interface NewsWebContainerFunctionListener extends WebContainerFunctionListener {
    /**
     * 网页加载
     */
    @Override
    void startLoadingAnimated();

    /**
     * 停止加载
     */
    @Override
    void stopLoadingAnimated();

    @Override
    void onWebPageLevelChanged(int level);

    /**
     * 跳转到登录
     */
    @Override
    void setGotoLogin(boolean gotoLogin);

    @Override
    void setQrCodeTime(long qrCodeTime);
}
