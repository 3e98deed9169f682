/*
 * Binds a news list where each article picks its own row layout. getDefItemViewType turns an
 * article's thumbnail style, article mode and image shape into a view type. onCreateViewHolder
 * maps that type to a layout and holder class, and convert hands the column parameters and
 * operation listener to the holder before calling the matching holder's bind. Updates with
 * payloads also end in that full bind.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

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

/**
 * 默认样式
 */
public class DefaultStyleAdapter extends BaseNewsListAdapter {

    /**
     * Kept in the inherited field so convert can pass it to every holder it binds.
     */
    public DefaultStyleAdapter(List<NewArticleListBean> data, ColumnParamsBean columnParamsBean) {
        super(data);
        this.columnParamsBean = columnParamsBean;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // With no data there is no article to inspect, so the base type is returned instead of
        // indexing into an empty list.
        if (getData().isEmpty())
            return super.getDefItemViewType(position);
        NewArticleListBean bean = getData().get(position);
        int articleMode = bean.getArticleMode();
        int thumbnailStyle = bean.getThumbnailStyle();
        int imgShape = bean.getImgShape();
        // Only these three combinations get composite codes 12, 31 and 41; any other article uses
        // its raw thumbnail style as the view type. For example style 5 with article mode 1 yields
        // 5, a big image row, while style 3 with image shape 0 stays 3, the normal left-image row.
        if (thumbnailStyle == 5 && articleMode == 2) { // 视频
            return 12;
        } else if (thumbnailStyle == 3 && imgShape == 1) { // 左边小图正方形
            return 31;
        } else if (thumbnailStyle == 4 && imgShape == 1) { // 右边小图正方形
            return 41;
        } else {
            return thumbnailStyle;
        }
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                         int viewType) {
        // Case 1 shares its branch with default, so any view type without its own case, including
        // unknown thumbnail styles, falls back to the text-only row.
        switch (viewType) {
            case 1:
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list5_nop, parent, false);
                return new TextHolder(view);
            case 2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list2_3p, parent, false);
                return new ThreeImageHolder(view2);
            case 3:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list4_1p_left, parent, false);
                return new LeftImageHolder(view3);
            case 4:
                View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list4_1p, parent, false);
                return new RightImageHolder(view4);
            // Square variants 41 and 31 reuse the right and left image holders and differ only in
            // the inflated layout.
            case 41:
                View view41 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list4_1p_square, parent, false);
                return new RightImageHolder(view41);
            case 31:
                View view31 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list4_1p_left_square, parent, false);
                return new LeftImageHolder(view31);
            case 5:
                View view5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list8_1pbig, parent, false);
                return new BigImageHolder(view5);
            case 6:
                View view6 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list3_2p, parent, false);
                return new DoubleImageHolder(view6);
            // Types 2, 5, 6, 11, 13 and 106 are reached only through an article's raw thumbnail
            // style, as getDefItemViewType has no special rule for them.
            case 11:
                View view11 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list1_banner, parent, false);
                return new BannerHolder(view11);
            case 12:
                View view12 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_video1_big_image_v3, parent, false);
                return new VideoHolderOneBigV3(view12);
            case 13:
                View view13 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list7_gallery, parent, false);
                return new GalleryHolder(view13);
            case 106:
                View view106 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_parent, parent, false);
                return new SpecialParentHolder(view106);

        }
    }

    @Override
    protected void convert(BaseHolder holder, NewArticleListBean item) {
        // Column parameters and the listener are reassigned on every bind because a holder may be
        // reused for another article.
        holder.setColumnParamsBean(columnParamsBean);
        holder.setArticleOperationListener(articleOperationListener);
        // The V3 video holder is tested before VideoHolder, so if it is also a VideoHolder it
        // still reaches its own bind. A holder matching no branch only gets the parameters and
        // listener set.
        if (holder instanceof VideoHolderOneBigV3) {
            ((VideoHolderOneBigV3) holder).bind(item);
        } else if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).bind(item);
        } else if (holder instanceof TextHolder) {
            ((TextHolder) holder).bind(item);
        } else if (holder instanceof RightImageHolder) {
            ((RightImageHolder) holder).bind(item);
        } else if (holder instanceof LeftImageHolder) {
            ((LeftImageHolder) holder).bind(item);
        } else if (holder instanceof BigImageHolder) {
            ((BigImageHolder) holder).bind(item);
        } else if (holder instanceof DoubleImageHolder) {
            ((DoubleImageHolder) holder).bind(item);
        } else if (holder instanceof ThreeImageHolder) {
            ((ThreeImageHolder) holder).bind(item);
        } else if (holder instanceof GalleryHolder) {
            ((GalleryHolder) holder).bind(item);
        } else if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).bind(item);
        } else if (holder instanceof SpecialParentHolder) {
            ((SpecialParentHolder) holder).bind(item, 0);
        }
    }

    @Override
    protected void convert(BaseHolder holder, NewArticleListBean item, List<?> payloads) {
        // The base payload handling runs first and a full bind always follows, so a payload update
        // redraws the whole row.
        super.convert(holder, item, payloads);
        convert(holder, item);
    }
}
