/*
 * Binds a one-image section row entirely from the first child article: the header type name,
 * title, time, author, read count and cover all come from that child. The article click on the
 * image container, the no-like option and the more-news link all receive the child. The more-news
 * link sends style 4 and the child's thumbnail style. bindItem gets the first element of the
 * child's own article list.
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

public class Holder21 extends BaseListHolder {
    private final ImageView news_image1;
    private final LinearLayout llImage1;
    private final ImageView news_handle_option;
    private final NewsTitleTextView news_title;
    private final TextView news_publish_time;
    private final TextView news_publish_user;
    private final TextView news_view_number;
    private final ImageView news_view_iv;
    private final TextView tv_second_title;
    private  final TextView llMoreNews;

    public Holder21(View itemView) {
        super(itemView);
        news_title = itemView.findViewById(R.id.tv_news_title);
        news_publish_time = itemView.findViewById(R.id.tv_article_publish_time);
        news_publish_user = itemView.findViewById(R.id.tv_article_author);
        news_view_number = itemView.findViewById(R.id.tv_article_view_num);
        news_image1 = itemView.findViewById(R.id.iv_news_cover);
        llImage1 = itemView.findViewById(R.id.ll_image1);
        news_handle_option = itemView.findViewById(R.id.iv_news_handle_option);
        news_view_iv = itemView.findViewById(R.id.iv_article_view_num);
        tv_second_title = itemView.findViewById(R.id.tv_second_title);
        llMoreNews = itemView.findViewById(R.id.ll_more_news);
    }

    public void bind(NewArticleListBean item) {
        ArrayList<NewArticleListBean> articleList = item.getArticleList();
        // The container's article list must be non-null and non-empty, or get(0) throws.
        NewArticleListBean articleListBean = articleList.get(0);
        // The header text is the child's type name, not the container's.
        tv_second_title.setText(articleListBean.getTypeName());
        /**
         * 标题
         */
        news_title.setText(articleListBean.getTitle());

        /**
         * 发布时间
         */
        news_publish_time.setText(StringUtil.getTimeStr(articleListBean.getPublishTime()));

        /**
         * 作者
         */
        news_publish_user.setText(articleListBean.getAuthor());

        if(articleListBean.getReadNum()==0){
            news_view_iv.setVisibility(View.GONE);
        }else{
            news_view_number.setText((articleListBean.getReadNum()+""));
        }

        /**
         * 图片1
         */
        GlideLoadUtil.load(context, articleListBean.getThumbnailUrl(0), news_image1);

        // The click targets receive the child article, not the container passed to bind.
        super.setArticleClick(llImage1,articleListBean);
        super.setNoLikeClick(news_handle_option,articleListBean);
        JsonObject params = new JsonObject();
        params.addProperty("style", 4);
        params.addProperty("mSize", 0);
        params.addProperty("size", 0);
        params.addProperty("thumbnailStyle", articleListBean.getThumbnailStyle());
        // The more link gets the child together with a style 4 parameter set built from the
        // child's thumbnail style.
        super.setMoreClick(llMoreNews,articleListBean,params);

        // This goes one level deeper, to the first child of the first child, so that nested list
        // must also be non-null and non-empty.
        super.bindItem(articleListBean.getArticleList().get(0));
    }


}
