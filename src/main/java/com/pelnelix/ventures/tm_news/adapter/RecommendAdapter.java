/*
 * Lays out recommended articles as cover-image cards with a title, plus a play icon and duration
 * for video articles. Every item uses the same layout and RecommendHolder. convert works out
 * whether the item is the last one and passes that to bind, which sets the card's right margin,
 * texts, cover image and click handler. Clicks are reported to the RecommendOperationListener
 * given at construction.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.inf.RecommendOperationListener;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.widget.textview.TMTextView;

import java.util.List;

public class RecommendAdapter extends BaseMultiItemQuickAdapter<NewArticleListBean, RecommendAdapter.RecommendHolder> {


    /**
     * Receives clickRecommendOne for each tapped card; it is set once in the constructor.
     */
    private final RecommendOperationListener itemListener;

    public RecommendAdapter(List<NewArticleListBean> data,RecommendOperationListener itemSelectedListener) {
        super(data);
        this.itemListener=itemSelectedListener;
    }

    @Override
    public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because all items share one layout.
        return new RecommendHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_recommend,parent,false));
    }

    @Override
    protected void convert(RecommendHolder holder, NewArticleListBean item, List<?> payloads) {
        super.convert(holder, item, payloads);
    }

    @Override
    protected void convert(RecommendHolder holder, NewArticleListBean item) {
        RecommendHolder holder1=holder;
        // isLast is true when the item's position equals getItemCount() - 1. With 4 items, only
        // the item at position 3 gets true.
        holder1.bind(item,getItemPosition(item)==getItemCount()-1);
    }

    class RecommendHolder extends BaseHolder {

        private final TMRoundedImageView ivNewsCover;
        private final TMTextView tvNewsTitle;
        private final ImageView ivPlayVideo;
        private final TMTextView tvNewsVideoDuration;

        RecommendHolder(View itemView) {
            super(itemView);
            ivNewsCover =itemView.findViewById(R.id.iv_news_cover);
            tvNewsTitle=itemView.findViewById(R.id.tv_news_title);
            ivPlayVideo=itemView.findViewById(R.id.iv_play_video);
            tvNewsVideoDuration=itemView.findViewById(R.id.tv_news_video_duration);
        }

        void bind(NewArticleListBean item, boolean isLast) {
            // The corner radius is converted from dp to pixels on every bind, using
            // NewsConstant.IMAGE_RADIUS.
            ivNewsCover.setCornerRadius(TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS));
            // The layout params are changed in place, and the cast requires the row's params to be
            // RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params= (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // The last card gets no right margin and every other card gets 8dp, so the spacing
            // falls only between cards.
            if (isLast)
            {
                params.rightMargin=TMDensity.dipToPx(context,0);
            }else {
                params.rightMargin=TMDensity.dipToPx(context,8);
            }

            tvNewsTitle.setText(item.getTitle());
            // Mode 2 marks a video, so the play icon and duration are shown only for video
            // articles.
            ivPlayVideo.setVisibility(item.getArticleMode() == 2 ? View.VISIBLE : View.GONE);
            tvNewsVideoDuration.setVisibility(item.getArticleMode() == 2 ? View.VISIBLE : View.GONE);
            // The duration text is set only when the duration is positive;
            // StringUtil.getFormatTime turns it into the displayed string.
            if (item.getVideoDuration()>0)
            tvNewsVideoDuration.setText(StringUtil.getFormatTime(item.getVideoDuration()));
            GlideLoadUtil.load(context,item.getThumbnailUrl(0),ivNewsCover);
            // The lambda captures this item, so a tap reports the article from this view's most
            // recent bind.
            itemView.setOnClickListener(view -> {
                itemListener.clickRecommendOne(item);
            });
        }
    }

}
