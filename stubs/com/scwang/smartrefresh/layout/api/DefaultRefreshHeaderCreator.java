// Stands in for SmartRefreshLayout 1.x's api.DefaultRefreshHeaderCreator: makes the header of layouts that set none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
