// Stands in for SmartRefreshLayout 1.x's header.ClassicsHeader: a text row telling the pull-to-refresh state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    /**
     * Only the title text is shown here, while the library's classic header also shows an arrow, a
     * progress image and the last-update time.
     */
    public ClassicsHeader(Context context) {
        super(context);
        mTitleText.setText("下拉可以刷新");
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                mTitleText.setText("释放立即刷新");
                break;
            case Refreshing:
                mTitleText.setText("正在刷新...");
                break;
            case RefreshFinish:
                mTitleText.setText("刷新完成");
                break;
            case None:
            case PullDownToRefresh:
                mTitleText.setText("下拉可以刷新");
                break;
            default:
                break;
        }
    }
}
