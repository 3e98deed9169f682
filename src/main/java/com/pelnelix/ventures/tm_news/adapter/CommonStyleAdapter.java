/*
 * Lays out a news article list with one row style chosen from the column's settings. Every row
 * uses the column's getSmallTypeOne() value as its view type, except that when this value is 5,
 * articles whose mode is 2 use type 12. onCreateViewHolder maps each type to a holder class and
 * layout and falls back to the text holder for any unknown type. convert hands the column settings
 * and the article listener to the holder and then calls that holder's bind. Updates that carry
 * payloads still rebind the whole row.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.BannerHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.BigImageHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.DoubleImageHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.GalleryHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.LeftImageHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.RightImageHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.TextHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.ThreeImageHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.VideoHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.VideoHolderOneBigV3;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.specialV2.SpecialParentHolder;
import com.pelnelix.ventures.tm_news.adapter.newslist.BaseNewsListAdapter;
import com.pelnelix.ventures.tm_news.bean.v3.ColumnParamsBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;

import java.util.List;

// 通用样式
public class CommonStyleAdapter extends BaseNewsListAdapter {

    /**
     * Stores the settings in the superclass field; they must not be null, since getDefItemViewType
     * reads them for every row of a non-empty list.
     */
    public CommonStyleAdapter(List<NewArticleListBean> data, ColumnParamsBean columnParamsBean) {
        super(data);
        this.columnParamsBean = columnParamsBean;
    }

    /**
     * Types 0 to 6, 12, 13 and 106 each have a layout; type 5 and every unknown type both get
     * TextHolder with the same layout, so an unexpected type never leaves a row without a holder.
     */
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 6:
                return new DoubleImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list3_2p, parent, false));
            case 4:
                return new ThreeImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list2_3p, parent, false));
            case 1:
                return new LeftImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list4_1p_left, parent, false));
            case 2:
                return new RightImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list4_1p, parent, false));
            case 3:
                return new BigImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list8_1pbig, parent, false));
            case 106:
                return new SpecialParentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_parent, parent, false));
            case 12:
                return new VideoHolderOneBigV3(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_video1_big_image_v3, parent, false));
            case 13:
                return new GalleryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list7_gallery, parent, false));
            case 5:
                return new TextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list5_nop, parent, false));
            case 0:
                return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list1_banner, parent, false));
            default:
                return new TextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list5_nop, parent, false));
        }
    }

    @Override
    protected int getDefItemViewType(int position) {

        // An empty list is handed to the superclass, which avoids calling getData().get(position)
        // when there is no data.
        if (getData().isEmpty()) {
            return super.getDefItemViewType(position);
        }
        // 视频的小的列表样式计算
        if (columnParamsBean.getSmallTypeOne() == 5) {
            if (getData().get(position).getArticleMode() == 2) {
                return 12;
            } else {
                return columnParamsBean.getSmallTypeOne();
            }
        }

        return columnParamsBean.getSmallTypeOne();
    }

    @Override
    protected void convert(BaseHolder helper, NewArticleListBean item) {
        // Settings and listener are set on every bind, before bind is called, because holders are
        // reused across rows and must be ready when binding starts.
        helper.setColumnParamsBean(columnParamsBean);
        helper.setArticleOperationListener(articleOperationListener);
        // Only the first matching instanceof branch binds the item; a holder matched by none keeps
        // only the settings and listener set above.
        if (helper instanceof VideoHolderOneBigV3) {
            ((VideoHolderOneBigV3) helper).bind(item);
        } else if (helper instanceof VideoHolder) {
            ((VideoHolder) helper).bind(item);
        } else if (helper instanceof TextHolder) {
            ((TextHolder) helper).bind(item);
        } else if (helper instanceof RightImageHolder) {
            ((RightImageHolder) helper).bind(item);
        } else if (helper instanceof LeftImageHolder) {
            ((LeftImageHolder) helper).bind(item);
        } else if (helper instanceof BigImageHolder) {
            ((BigImageHolder) helper).bind(item);
        } else if (helper instanceof DoubleImageHolder) {
            ((DoubleImageHolder) helper).bind(item);
        } else if (helper instanceof ThreeImageHolder) {
            ((ThreeImageHolder) helper).bind(item);
        } else if (helper instanceof GalleryHolder) {
            ((GalleryHolder) helper).bind(item);
        } else if (helper instanceof BannerHolder) {
            ((BannerHolder) helper).bind(item);
        } else if (helper instanceof SpecialParentHolder) {
            ((SpecialParentHolder) helper).bind(item, 0);
        }
    }

    /**
     * Runs the superclass handling of the payloads and then the full convert, so a partial update
     * redraws the entire row, not just the changed fields.
     */
    @Override
    protected void convert(BaseHolder holder, NewArticleListBean item, List<?> payloads) {
        super.convert(holder, item, payloads);
        convert(holder, item);
    }
}
