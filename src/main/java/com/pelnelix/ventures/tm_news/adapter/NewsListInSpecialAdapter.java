/*
 * Adapts a list of NewArticleListBean items into the rows of a special-topic news list.
 * getDefItemViewType picks a numeric view type from each article's mode, thumbnail style and
 * thumbnail URLs. onCreateViewHolder maps that number to a layout and holder class, and convert
 * gives each holder the shared column parameters and operation listener before binding the
 * article. The column parameters are fixed at construction and shared by every row.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.special.SpecialBannerHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.special.SpecialGalleryHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.special.SpecialImage1HolderBig;
import com.pelnelix.ventures.tm_news.adapter.holder.special.SpecialImage1HolderLeft;
import com.pelnelix.ventures.tm_news.adapter.holder.special.SpecialImage2Holder;
import com.pelnelix.ventures.tm_news.adapter.holder.special.SpecialImage3Holder;
import com.pelnelix.ventures.tm_news.adapter.holder.special.SpecialRightImageHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.special.SpecialTextHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.special.SpecialVideoHolder;
import com.pelnelix.ventures.tm_news.adapter.newslist.BaseNewsListAdapter;
import com.pelnelix.ventures.tm_news.bean.v3.ColumnParamsBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;

import java.util.List;

public class NewsListInSpecialAdapter extends BaseNewsListAdapter {

    /**
     * Stores the column parameters in the field inherited from BaseNewsListAdapter, so each
     * convert call passes the same object to its holder.
     */
    public NewsListInSpecialAdapter(List<NewArticleListBean> data, ColumnParamsBean columnParamsBean) {
        super(data);
        this.columnParamsBean=columnParamsBean;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Each case inflates its layout without attaching it to parent, so the RecyclerView does
        // the attaching. A type with no case, such as a thumbnail style of 7, falls to default and
        // is shown as a plain-text row.
        switch (viewType){
            case 0:
                return new SpecialImage2Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list1_banner,parent,false));
            case 1:
                return new SpecialTextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list5_nop,parent,false));
            case 6:
                return new SpecialImage2Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list3_2p,parent,false));
            case 2:
                return new SpecialImage3Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list2_3p,parent,false));
            case 4:
                return new SpecialRightImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list4_1p,parent,false));
            case 3:
                return new SpecialImage1HolderLeft(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list4_1p_left,parent,false));
            case 5:
                return new SpecialImage1HolderBig(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list8_1pbig,parent,false));
            case 12:
                // The video holder takes an extra false argument that none of the other holders
                // take.
                return new SpecialVideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list6_video,parent,false),false);
            case 13:
                return new SpecialGalleryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list7_gallery,parent,false));
            default:
               return new SpecialTextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list5_nop,parent,false));
        }
    }

    @Override
    protected void convert(BaseHolder holder, NewArticleListBean item, List payloads) {

        // Partial updates with payloads go straight to the base class; nothing row-specific is
        // added here.
        super.convert(holder, item, payloads);


    }

    @Override
    protected void convert(BaseHolder holder, NewArticleListBean item) {
        // Both setters run before the type checks, so every holder gets the column parameters and
        // listener, even one that matches no branch below.
        holder.setColumnParamsBean(columnParamsBean);
        holder.setArticleOperationListener(articleOperationListener);
        // Each branch casts to the concrete holder and calls its own bind. The chain stops at the
        // first instanceof that matches, so the order of the branches decides which bind runs for
        // a holder that is an instance of more than one listed class.
        if (holder instanceof SpecialVideoHolder) {
            SpecialVideoHolder holder1 = (SpecialVideoHolder) holder;
            holder1.bind(item);
        }else if(holder instanceof SpecialTextHolder) {
            SpecialTextHolder holder1 = (SpecialTextHolder) holder;
            holder1.bind(item);
        }else if(holder instanceof SpecialRightImageHolder) {
            SpecialRightImageHolder holder1 = (SpecialRightImageHolder) holder;
            holder1.bind(item);
        }else if(holder instanceof SpecialImage1HolderLeft) {
            SpecialImage1HolderLeft holder1 = (SpecialImage1HolderLeft) holder;
            holder1.bind(item);
        }else if(holder instanceof SpecialImage1HolderBig) {
            SpecialImage1HolderBig holder1 = (SpecialImage1HolderBig) holder;
            holder1.bind(item);
        }else if(holder instanceof SpecialImage2Holder) {
            SpecialImage2Holder holder1 = (SpecialImage2Holder) holder;
            holder1.bind(item);
        }else if(holder instanceof SpecialImage3Holder) {
            SpecialImage3Holder holder1 = (SpecialImage3Holder) holder;
            holder1.bind(item);
        }else if(holder instanceof SpecialGalleryHolder) {
            SpecialGalleryHolder holder1 = (SpecialGalleryHolder) holder;
            holder1.bind(item);
        }else if(holder instanceof SpecialBannerHolder){
            SpecialBannerHolder holder1 = (SpecialBannerHolder) holder;
            holder1.bind(item);
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        NewArticleListBean articleListBean = getItem(position);

        // Article mode 0 takes priority over any thumbnail style and always gives type 0.
        if (articleListBean.getArticleMode()==0){
            return 0;
        }

        // A thumbnail style of 0 means the type is worked out here; any other style value is used
        // directly as the view type.
        if (articleListBean.getThumbnailStyle()==0){
            // Mode 1 chooses a type from the thumbnail URLs, mode 2 gives video type 12, and any
            // other non-zero mode gives gallery type 13.
            if (articleListBean.getArticleMode()==1){
                //根据是否有封面自定，切整合样式
                if (!TextUtils.isEmpty(articleListBean.getThumbnailUrl(0))){
                    return 4;//左标题右图
                }else if (!TextUtils.isEmpty(articleListBean.getThumbnailUrl(1))){
                    return 6;//双小图
                }else if (!TextUtils.isEmpty(articleListBean.getThumbnailUrl(2))){
                    return 2;//三小图
                }else {
                    return 1;//纯标题
                }
            }else if (articleListBean.getArticleMode() == 2){
                //视频下的样式定义
                return 12;

            }else {
                //图集下的样式定义
                return 13;

            }

        }else {
            // This value is returned unchecked, so a style with no matching case in
            // onCreateViewHolder ends up as a text row.
            return articleListBean.getThumbnailStyle();
        }

    }
}
