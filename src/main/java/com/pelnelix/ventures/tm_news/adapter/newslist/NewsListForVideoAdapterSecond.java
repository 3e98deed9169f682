/*
 * Builds video article rows in one of two layouts, a two-column grid for video type 9 and a big
 * inline player for any other type, with the type read from the column's ColumnParamsBean. convert
 * passes that bean and the operation listener to each holder before binding it, and updates that
 * carry payloads fall back to a full rebind.
 */
package com.pelnelix.ventures.tm_news.adapter.newslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.VideoHolderOneBigV3;
import com.pelnelix.ventures.tm_news.adapter.holder.VideoHolderTwoImageV2;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.bean.v3.ColumnParamsBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;

import java.util.List;

/**
 * 视频文章列表适配器
 * <p>
 * 1.单张大图
 * 2.左右布局
 */
public class NewsListForVideoAdapterSecond extends BaseNewsListAdapter {

    /**
     * The column params decide the view type of every row, so they must be present before rows are
     * created.
     */
    public NewsListForVideoAdapterSecond(List<NewArticleListBean> data, ColumnParamsBean columnParamsBean) {
        super(data);
        this.columnParamsBean = columnParamsBean;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 9 gets the grid holder; 10 and every other value fall through to the big
        // player.
        switch (viewType) {
            // 左右结构
            case 9:
                return new VideoHolderTwoImageV2(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.news_item_video2_double_image_v2, parent, false));
            // 大图
            case 10:
            default:
                return new VideoHolderOneBigV3(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.news_item_video1_big_image_v3, parent, false));

        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Every row in the list uses the same type, taken from the column settings rather than
        // from the item.
        return columnParamsBean.getVideoType();
    }

    @Override
    protected void convert(BaseHolder holder, final NewArticleListBean item) {
        // Column settings and listener are given to the holder before bind, so bind can read them.
        holder.setColumnParamsBean(columnParamsBean);
        holder.setArticleOperationListener(articleOperationListener);
        int position = getItemPosition(item);
        if (holder instanceof VideoHolderOneBigV3) {
            VideoHolderOneBigV3 holderOneBig = (VideoHolderOneBigV3) holder;
            holderOneBig.bind(item);
        } else if (holder instanceof VideoHolderTwoImageV2) {
            VideoHolderTwoImageV2 holderTwoImage = (VideoHolderTwoImageV2) holder;
            // Besides its position, the grid holder is told whether the row is the first one or
            // the one at the last adapter position.
            holderTwoImage.bind(item, position, position == 0, position == getItemCount() - 1);
        }
    }

    /**
     * After the base handling of the payloads the item is bound again in full, so partial updates
     * never leave a row half refreshed.
     */
    @Override
    protected void convert(BaseHolder holder, NewArticleListBean item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        convert(holder, item);
    }
}
