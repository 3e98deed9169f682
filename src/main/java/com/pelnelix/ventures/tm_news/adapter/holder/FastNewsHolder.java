/*
 * Binds a section row that shows a header with the entity's type name, a ViewFlipper cycling
 * through the titles of the entity's child articles, and a side image loaded from the entity's
 * fast-news image URL. bind sets the header visibility and text first, rebuilds the flipper only
 * when the child list is non-empty, and then wires both "more" targets with one shared parameter
 * object before handing off to the base bind. Tapping a flipped title reports operation 1 with
 * that child article to articleOperationListener, but only when a listener is set.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.databinding.ItemFastNewsBinding;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

import java.util.List;

public class FastNewsHolder extends BaseSecondHolder<ItemFastNewsBinding> {

    private final ViewFlipper vfFastNews;
    private final ImageView ivFastNewsMore;
    private final TextView tvSecondTitle;
    private final ImageView newsImage1;
    private final LinearLayout llMoreNews;
    private final LinearLayout holderSecondHead;

    public FastNewsHolder(View itemView) {
        super(itemView);
        vfFastNews = itemView.findViewById(R.id.vf_fast_news);
        newsImage1 = itemView.findViewById(R.id.fast_news_image1);
        ivFastNewsMore = itemView.findViewById(R.id.iv_fast_news_more);
        tvSecondTitle = itemView.findViewById(R.id.tv_second_title);
        llMoreNews = itemView.findViewById(R.id.ll_more_news);
        holderSecondHead = itemView.findViewById(R.id.ic_second_title);
    }

    @Override
    protected void initView(View itemView) {
        // The flag is set before super.initView runs, so it already holds its value during the
        // base initialization.
        isShowBottomLine = true;
        super.initView(itemView);
    }

    @Override
    public void bind(NewArticleListBean entity, int position) {
        // Hides the header for showHead 1 and shows it otherwise, so a recycled holder does not
        // keep it hidden for later entities.
        if(entity.getShowHead()==1){
            holderSecondHead.setVisibility(View.GONE);
        }else{
            holderSecondHead.setVisibility(View.VISIBLE);
        }
        this.tvSecondTitle.setText(entity.getTypeName());
        TMFontUtil.getInstance().setTextStyle(this.context, this.tvSecondTitle, TMFontStyle.BOLD);
        // The more-news container is hidden on every bind, which leaves ivFastNewsMore as the
        // visible "more" target even though both views get the same click handler.
        llMoreNews.setVisibility(View.GONE);
        // A null or empty child list skips both setViews and the image load, so the flipper and
        // image keep whatever an earlier bind put into them.
        if (entity.getArticleList() != null) {
            if (entity.getArticleList().size() > 0) {
                List<NewArticleListBean> fastNewsList = entity.getArticleList();
                setViews(fastNewsList);
                // 右边图片
                GlideLoadUtil.load(context, ConfigUtil.getInstance().formatThumbnailUrl(entity.getFastNewsImg(), 0), newsImage1);
            }
        }
        //快讯页数据
        JsonObject params = new JsonObject();
        params.addProperty("style", 7);
        params.addProperty("mSize", 0);
        params.addProperty("size", 0);
        params.addProperty("thumbnailStyle", 0);
        // One params object is shared by both targets, so both open the "more" page with the same
        // fixed values.
        super.setMoreClick(ivFastNewsMore,entity,params);
        super.setMoreClick(llMoreNews,entity,params);

        // The base bind runs after all row-specific views are set.
        super.bind(entity, position);
    }

    private void setViews(List<NewArticleListBean> fastNewsList) {
        // Stopping and clearing before adding means a recycled holder shows only the current
        // entity's titles instead of appending them to the previous ones.
        vfFastNews.stopFlipping();
        vfFastNews.removeAllViews();
        for (int i = 0; i < fastNewsList.size(); i++) {
            // Inflating with a null root returns the layout's own root view unattached, which is
            // then added to the flipper below.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_fast_news_content, null);
            NewsTitleTextView fastNewsTitle = itemView.findViewById(R.id.fast_news_title);
            // A fresh local on each iteration gives every click listener its own article, so
            // tapping the third title reports the third child.
            NewArticleListBean articleBean=fastNewsList.get(i);
            fastNewsTitle.setText(articleBean.getTitle());
            fastNewsTitle.setOnClickListener(v -> {
                if(articleOperationListener!=null){
                    articleOperationListener.articleOperation(1, articleBean);
                }
            });
            vfFastNews.addView(itemView);
        }
        // Flipping starts as soon as the children are added; the animations and the auto-start
        // flag are set on the same flipper right after.
        vfFastNews.startFlipping();
        vfFastNews.setInAnimation(context, R.anim.fast_news_in);
        vfFastNews.setOutAnimation(context, R.anim.fast_news_out);
        vfFastNews.setAutoStart(true);
        // With a 3000 ms interval, each title stays on screen for three seconds before the next
        // one flips in.
        vfFastNews.setFlipInterval(3000);
    }

}
