package com.pelnelix.ventures.tm_news.widget.dy;

/**
 * 上下滑动监听，返回视图绑定的位置
 */

public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放位置
     *
     * @param position 位置
     * @param isNext   是否是滑到下一个视频
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中位置
     *
     * @param position 位置
     */
    void onPageSelected(int position, boolean isBottom);
}
