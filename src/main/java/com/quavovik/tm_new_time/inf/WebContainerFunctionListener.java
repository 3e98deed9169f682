package com.quavovik.tm_new_time.inf;

/**
 * H5容器的JS桥回调宿主（容器Fragment）的方法。
 */
public interface WebContainerFunctionListener {

    /** 网页加载 */
    void startLoadingAnimated();

    /** 停止加载 */
    void stopLoadingAnimated();

    /** 网页层级变化：1为首页，大于1为内页 */
    void onWebPageLevelChanged(int level);

    /** 网页要求登录：为true时回到页面后按登录结果刷新 */
    void setGotoLogin(boolean gotoLogin);

    /** 网页给出的二维码时间 */
    void setQrCodeTime(long qrCodeTime);
}
