/*
 * Binds NewArticleListBean search results through BaseNewsListAdapter, choosing among four row
 * styles from each item's thumbnail style and the configured result layout. onCreateViewHolder
 * builds search variants of the shared holders and gives the image holders the search key and
 * cover ratio at creation. convert then gives each holder the column parameters and the operation
 * listener before binding the item. The key therefore has to be set with setkey before rows are
 * first created.
 */
package com.pelnelix.ventures.tm_news.adapter.newslist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.BigImageHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.LeftImageHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.RightImageHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.TextHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.bean.v3.ColumnParamsBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;

import java.util.List;

/**
 * 搜索结果页面对应的适配器
 */
public class NewsSearchListAdapter extends BaseNewsListAdapter {

    private String mType = "";//搜索的目标类型 全部或者搜索对应的标签
    /**
     * Read only when a holder is created, so holders that already exist keep the key they were
     * built with.
     */
    private String mKey = ""; // 搜索关键字
    /**
     * Only 1 puts the thumbnail on the left for items that are not text-only or big-image.
     */
    private int searchResult = 2;
    private final int roundedCover;
    private float coverScale;    //封面缩放比例

    /**
     * columnParamsBean is a field of the base adapter, stored here for convert to hand to each
     * holder.
     */
    public NewsSearchListAdapter( Context context, List<NewArticleListBean> listData, ColumnParamsBean columnParamsBean) {
        super(listData);
        this.columnParamsBean = columnParamsBean;
        searchResult = ConfigUtil.getInstance().getTopLevelConfig().getSearchResult();
        roundedCover = ConfigUtil.getInstance().getTopLevelConfig().getRoundedCover();
        String cover_scale = ConfigUtil.getInstance().getTopLevelConfig().getCoverScale();
        try {
            // For "16:9" the ratio is 9 / 16 = 0.5625. A part that fails to parse gives 0.75, and
            // an empty value or one without a colon leaves 0.
            if (!TextUtils.isEmpty(cover_scale) && cover_scale.contains(":")){
                String[] cover = cover_scale.split(":");
                if (cover.length>1){
                    coverScale=Float.parseFloat(cover[1])/Float.parseFloat(cover[0]);
                }
            }
        } catch (Exception e){
            coverScale = 0.75f;
        }
    }

    /**
     * Column params and the listener are set before bind so the holder can use them while binding.
     * A holder that matches none of the four classes is left unbound.
     */
    @Override
    protected void convert(BaseHolder holder, NewArticleListBean data) {
        holder.setColumnParamsBean(columnParamsBean);
        holder.setArticleOperationListener(articleOperationListener);
        // 分别绑定不同样式的数据
        if (holder instanceof TextHolder) {
            ((TextHolder) holder).bind(data);
        } else if (holder instanceof RightImageHolder) {
            ((RightImageHolder) holder).bind(data);
        } else if (holder instanceof LeftImageHolder) {
            ((LeftImageHolder) holder).bind(data);
        } else if (holder instanceof BigImageHolder) {
            ((BigImageHolder) holder).bind(data);
        }
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1 to 4 come from getDefItemViewType; any other value gets the text-only layout.
        switch (viewType) {
            case 1:
                View view5 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_list5_nop_search, parent, false);
                return new TextHolder(view5);
            case 2:
                View view4 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_list4_1p_search, parent, false);
                return new RightImageHolder(view4, true, mKey,coverScale);
            case 3:
                View view8 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_list8_1pbig_search, parent, false);
                return new BigImageHolder(view8, true, mKey,coverScale);
            case 4:
                View view6 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_list4_1p_search_left, parent, false);
                return new LeftImageHolder(view6, true, mKey,coverScale);
            default:
                View defaultView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_list5_nop_search, parent, false);
                return new TextHolder(defaultView);
        }
    }

    @Override
    protected int getDefItemViewType(int pos) {
        NewArticleListBean weipeiListBean = getItem(pos);
        // Style 1 gives type 1 (text) and style 5 gives type 3 (big image). Every other style
        // gives type 4 (left image) when searchResult is 1, otherwise type 2. For example, style 3
        // with searchResult 2 gives type 2 and a RightImageHolder.
        if (weipeiListBean.getThumbnailStyle() == 1) {
            return 1;
        } else if (weipeiListBean.getThumbnailStyle() == 5) {
            return 3;
        } else {
            if (searchResult == 1){
                return 4;
            }else {
                return 2;
            }
        }
    }

    /**
     * 设置搜索的目标类型 全部或者搜索对应的标签
     *
     * @param type
     */
    public void setType(String type) {
        this.mType = type;
    }

    /**
     * 目标类型 全部或者搜索对应的标签
     */
    public String getType() {
        return mType;
    }

    public void setkey(String key) {
        this.mKey = key;
    }

    public void setThumbnailStyle(int thumbnailStyle) {
    }
}
