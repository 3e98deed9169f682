// Stands in for SmartRefreshLayout 1.x's api.RefreshHeader: the view shown above the content when pulled down.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
