/*
 * Binds a section row whose header shows the container item's type name and whose body shows the
 * first child article's title, time, author and read count. The cover image, the row click and the
 * more-news link all use the container item. The more-news link sends style 4 and the container's
 * thumbnail style. bindItem receives the first child.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseListHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;

import java.util.ArrayList;

public class Holder20 extends BaseListHolder {
    private final ImageView ivNewsCover;
    private final NewsTitleTextView tvNewsTitle;
    private final TextView tvArticlePublishTime;
    private final TextView tvArticleAuthor;
    private final TextView tvArticleViewNum;
    private final ImageView ivArticleViewNum;
    private final TextView tvSecondTitle;
    private final LinearLayout llMoreNews;
    private final LinearLayout llItemView;

    public Holder20(View itemView) {
        super(itemView);
        tvNewsTitle = itemView.findViewById(R.id.tv_news_title);
        tvArticlePublishTime = itemView.findViewById(R.id.tv_article_publish_time);
        tvArticleAuthor = itemView.findViewById(R.id.tv_article_author);
        tvArticleViewNum = itemView.findViewById(R.id.tv_article_view_num);
        ivNewsCover = itemView.findViewById(R.id.iv_news_cover);
        llItemView = itemView.findViewById(R.id.ll_item_view);
        ivArticleViewNum = itemView.findViewById(R.id.iv_article_view_num);
        tvSecondTitle = itemView.findViewById(R.id.tv_second_title);
        llMoreNews = itemView.findViewById(R.id.ll_more_news);
    }

    public void bind(NewArticleListBean item) {
        this.tvSecondTitle.setText(item.getTypeName());
        ArrayList<NewArticleListBean> articleList = item.getArticleList();
        // The container's article list must be non-null and non-empty, or get(0) throws before
        // anything else is bound.
        NewArticleListBean articleListBean = articleList.get(0);
        /**
         * 标题
         */
        tvNewsTitle.setText(articleListBean.getTitle());

        /**
         * 发布时间
         */
        tvArticlePublishTime.setText(StringUtil.getTimeStr(articleListBean.getPublishTime()));

        /**
         * 作者
         */
        tvArticleAuthor.setText(articleListBean.getAuthor());

        // The zero check and the text both use the first article's count, and both branches set
        // the icon and text, so a recycled row matches the current item.
        if(articleListBean.getReadNum()==0){
            ivArticleViewNum.setVisibility(View.GONE);
            tvArticleViewNum.setText("");
        }else{
            ivArticleViewNum.setVisibility(View.VISIBLE);
            tvArticleViewNum.setText((articleListBean.getReadNum()+""));
        }
        /**
         * 图片
         */
        GlideLoadUtil.load(context, item.getThumbnailUrl(0), ivNewsCover);

        // Tapping the row passes the container item, not the child whose title is displayed.
        super.setArticleClick(llItemView,item);

        JsonObject params = new JsonObject();
        params.addProperty("style", 4);
        params.addProperty("mSize", 0);
        params.addProperty("size", 0);
        // Only thumbnailStyle varies per item; the style and the two size values are fixed for
        // this row type.
        params.addProperty("thumbnailStyle", item.getThumbnailStyle());
        super.setMoreClick(llMoreNews,item,params);

        // This is the same first child as articleListBean, so the base logic works on the article
        // whose text the row shows.
        super.bindItem(item.getArticleList().get(0));
    }


}
