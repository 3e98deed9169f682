/*
 * Binds a three-image section row: the header takes the container's type name, and the three
 * covers take the container's thumbnails 0 to 2. The title, time, author and read count come from
 * the first child article. The no-like option, the article click on the image container and the
 * more-news link all receive the container, with the more link sending style 4 and the container's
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

public class Holder23 extends BaseListHolder {
    private final ImageView news_image1;
    private final ImageView news_image2;
    private final ImageView news_image3;
    private final LinearLayout llImage3;
    private final ImageView news_handle_option;
    private final NewsTitleTextView news_title;
    private final TextView news_publish_time;
    private final TextView news_publish_user;
    private final TextView news_view_number;
    private final ImageView news_view_iv;
    private  final LinearLayout llMoreNews;
    private final TextView tv_second_title;
    public Holder23(View itemView) {
        super(itemView);
        news_handle_option = itemView.findViewById(R.id.iv_news_handle_option);
        news_image1 = itemView.findViewById(R.id.iv_news_cover);
        news_image2 = itemView.findViewById(R.id.iv_news_cover2);
        news_image3 = itemView.findViewById(R.id.iv_news_cover3);
        llImage3 = itemView.findViewById(R.id.ll_image3);
        news_title = itemView.findViewById(R.id.tv_news_title);
        news_publish_time = itemView.findViewById(R.id.tv_article_publish_time);
        news_publish_user = itemView.findViewById(R.id.tv_article_author);
        news_view_number = itemView.findViewById(R.id.tv_article_view_num);
        llMoreNews = itemView.findViewById(R.id.ll_more_news);
        news_view_iv = itemView.findViewById(R.id.iv_article_view_num);
        tv_second_title = itemView.findViewById(R.id.tv_second_title);
    }

    public void bind(NewArticleListBean item) {
        tv_second_title.setText(item.getTypeName());
        ArrayList<NewArticleListBean> articleList = item.getArticleList();
        // The container's article list must be non-null and non-empty, or get(0) throws.
        NewArticleListBean articleListBean = articleList.get(0);

        /**
         * 图片 1
         */
        GlideLoadUtil.load(context, item.getThumbnailUrl(0), news_image1);
        /**
         * 图片 2
         */
        GlideLoadUtil.load(context, item.getThumbnailUrl(1), news_image2);
        /**
         * 图片 3
         */
        GlideLoadUtil.load(context, item.getThumbnailUrl(2), news_image3);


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


        // Zero check and text both use the first article's count; both branches set icon and text.
        if(articleListBean.getReadNum()==0){
            news_view_iv.setVisibility(View.GONE);
            news_view_number.setText("");
        }else{
            news_view_iv.setVisibility(View.VISIBLE);
            news_view_number.setText((articleListBean.getReadNum()+""));
        }

        // The no-like option is handed the container item, not the child whose title is shown.
        super.setNoLikeClick(news_handle_option,item);

        // Tapping the image container also passes the container item.
        super.setArticleClick(llImage3,item);

        JsonObject params = new JsonObject();
        params.addProperty("style", 4);
        params.addProperty("mSize", 0);
        params.addProperty("size", 0);
        // Only thumbnailStyle is taken from the container; the other values are fixed for this row
        // type.
        params.addProperty("thumbnailStyle", item.getThumbnailStyle());
        super.setMoreClick(llMoreNews,item,params);
        // The base receives the same first child used for the text fields.
        super.bindItem(item.getArticleList().get(0));
    }
}
