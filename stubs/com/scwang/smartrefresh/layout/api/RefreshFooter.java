// Stands in for SmartRefreshLayout 1.x's api.RefreshFooter: the view shown below the content when loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows or clears the no-more-data text. */
    void setNoMoreData(boolean noMoreData);
}
