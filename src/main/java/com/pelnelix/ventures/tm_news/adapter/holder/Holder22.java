/*
 * Binds a text-only section row: the header shows the container's type name, and the title, time,
 * author and read count come from the first child article. Only the more-news link is wired, with
 * style 4 and the container's thumbnail style. bindItem receives the first child article.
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
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;

import java.util.ArrayList;

public class Holder22 extends BaseListHolder {
    private TextView news_publish_time;
    private final TextView news_publish_user;
    private final TextView news_view_number;
    private final ImageView news_view_iv;
    private final NewsTitleTextView news_title;
    private final TextView tv_second_title;
    private final LinearLayout llMoreNews;

    public Holder22(View itemView) {
        super(itemView);
        news_title = itemView.findViewById(R.id.tv_news_title);
        news_publish_time = itemView.findViewById(R.id.tv_article_publish_time);
        news_publish_time = itemView.findViewById(R.id.tv_article_publish_time);
        news_publish_user = itemView.findViewById(R.id.tv_article_author);
        news_view_number = itemView.findViewById(R.id.tv_article_view_num);
        news_view_iv = itemView.findViewById(R.id.iv_article_view_num);
        tv_second_title = itemView.findViewById(R.id.tv_second_title);
        llMoreNews = itemView.findViewById(R.id.ll_more_news);
    }

    public void bind(NewArticleListBean item) {
        ArrayList<NewArticleListBean> articleList = item.getArticleList();
        // The container's article list must be non-null and non-empty, or get(0) throws.
        NewArticleListBean articleListBean = articleList.get(0);

        // The header uses the container's type name while every other text field uses the first
        // child.
        tv_second_title.setText(item.getTypeName());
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

        // The style and both size values are fixed; only thumbnailStyle is taken from the
        // container item.
        JsonObject params = new JsonObject();
        params.addProperty("style", 4);
        params.addProperty("mSize", 0);
        params.addProperty("size", 0);
        params.addProperty("thumbnailStyle", item.getThumbnailStyle());
        // The more link receives the container item, so it opens that section rather than the
        // single article shown.
        super.setMoreClick(llMoreNews,item,params);

        // The base receives the same first child whose fields were just displayed.
        super.bindItem(item.getArticleList().get(0));
    }


}
