package com.pelnelix.ventures.tools.change_activity;

/**
 * 标记底部TAB的主Activity（H5页面层级为1）。
 */
public interface TablayoutChange {
}
