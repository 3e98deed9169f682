/*
 * Base adapter for news lists with several item layouts. Its constructor copies the global
 * ConfigUtil settings for tags, thumbnail rounding and report entry into a ColumnParamsBean, and
 * subclasses hand that bean and the article listener to their holders. It also computes view types
 * itself so header, empty and trailing rows sit around the data, leaving subclasses to map data
 * indexes to layouts through getDefItemViewType.
 */
package com.pelnelix.ventures.tm_news.adapter.newslist;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.bean.v3.ColumnParamsBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.inf.ArticleOperationListener;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;

import java.util.List;

/**
 * 新闻列表复用Adapter
 */
public abstract class BaseNewsListAdapter extends BaseMultiItemQuickAdapter<NewArticleListBean, BaseHolder> {
    /**
     * 当前的栏目参数
     */
    protected ColumnParamsBean columnParamsBean;

    public BaseNewsListAdapter(List<NewArticleListBean> data) {
        super(data);
        boolean isShowTagGlobal = ConfigUtil.getInstance().isShowTagGlobal();
        int roundedCover = ConfigUtil.getInstance().getRoundedCover();
        int reportListEnter = ConfigUtil.getInstance().getReportListEnter();
        columnParamsBean = new ColumnParamsBean();
        //全局配置：是否展示文章标签
        columnParamsBean.setDisplayLabel(isShowTagGlobal);
        //全局配置：缩略图圆角
        columnParamsBean.setThumbnailStyle(roundedCover);
        columnParamsBean.setReportListEnter(reportListEnter);
    }

    public ColumnParamsBean getColumnParamsBean() {
        return columnParamsBean;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header row reuses the adapter's header LinearLayout wrapped in a plain BaseHolder;
        // without a header layout, creation falls through to the parent class.
        if (viewType == BaseQuickAdapter.HEADER_VIEW) {
            //处理Header
            LinearLayout mHeaderLayout = getHeaderLayout();
            if (mHeaderLayout != null) {
                return new BaseHolder(mHeaderLayout);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty view set, rows are typed by position only: if a header is allowed
        // alongside the empty view, 0 is the header and 1 the empty view, otherwise 0 is the empty
        // view and each later row moves up one slot.
        if (this.hasEmptyView()) {
            boolean header = this.getHeaderWithEmptyEnable() && this.hasHeaderLayout();
            switch (position) {
                case 0:
                    if (header) {
                        return BaseQuickAdapter.HEADER_VIEW;
                    } else {
                        return BaseQuickAdapter.EMPTY_VIEW;
                    }
                case 1:
                    if (header) {
                        return BaseQuickAdapter.EMPTY_VIEW;
                    } else {
                        return 268436275;
                    }
                case 2:
                    return 268436275;
                default:
                    return 268436821;
            }
        }
        if (hasHeaderLayout() && position == 0) {
            return HEADER_VIEW;
        }
        // Removing the header offset turns an adapter position into a data index: with a header
        // and 3 items, position 2 becomes index 1, while position 4 becomes 3, then 0 after
        // subtracting the data size, and gets the first literal only when a footer layout exists.
        if (hasHeaderLayout()) {
            position--;
        }
        int dataSize = getData().size();
        if (position < dataSize) {
            return getDefItemViewType(position);
        } else {
            position -= dataSize;
            return (position < (hasFooterLayout() ? 1 : 0)) ? 268436275 : 268436002;
        }
    }

    public void setArticleOperationListener(ArticleOperationListener articleOperationListener) {
        this.articleOperationListener = articleOperationListener;
    }

    /**
     * Holder回调
     */
    protected ArticleOperationListener articleOperationListener;


}
