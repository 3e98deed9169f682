/*
 * Binds a single-article row from the outer item itself: cover image, title, publish time, author
 * and read count, with no category header. bind then builds the style object for the more link. It
 * passes the first entry of the item's article list to bindItem in BaseListHolder, so that list
 * must not be empty even though the text shown comes from the item.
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

/**
 * Holds seven views found once at construction, and bind writes all of them on each call, so no
 * value from a previously bound item survives reuse.
 */
public class Holder27 extends BaseListHolder {
    private final ImageView news_image1;
    private final NewsTitleTextView news_title;
    private final TextView news_publish_time;
    private final TextView news_publish_user;
    private final TextView news_view_number;
    private final ImageView news_view_iv;
    private final LinearLayout llMoreNews;

    public Holder27(View itemView) {
        super(itemView);

        //定义全部的控件
        news_image1 = itemView.findViewById(R.id.iv_news_cover);
        news_title = itemView.findViewById(R.id.tv_news_title);
        news_publish_time = itemView.findViewById(R.id.tv_article_publish_time);
        news_publish_user = itemView.findViewById(R.id.tv_article_author);
        news_view_number = itemView.findViewById(R.id.tv_article_view_num);
        news_view_iv = itemView.findViewById(R.id.iv_article_view_num);
        llMoreNews = itemView.findViewById(R.id.ll_more_news);
    }

    @Override
    public void bind(final NewArticleListBean item) {
        //加载封面图片
        GlideLoadUtil.load(context, item.getThumbnailUrl(0), news_image1);
        //文章标题
        news_title.setText(item.getTitle());
        //文章发表时间
        news_publish_time.setText(StringUtil.getTimeStr(item.getPublishTime()));
        //文章发表人
        news_publish_user.setText(item.getAuthor());
        //文章浏览量
        if (item.getReadNum() == 0) {
            // Hide the icon and clear the count; the other branch shows the icon again for
            // recycled rows.
            news_view_iv.setVisibility(View.GONE);
            news_view_number.setText("");
        } else {
            news_view_iv.setVisibility(View.VISIBLE);
            news_view_number.setText("" + item.getReadNum());
        }

        //设置更多监听
        JsonObject jsonObject = new JsonObject();
        // Style 4 with both sizes 0 and the item's thumbnail style; setMoreClick uses this object
        // for the more link.
        jsonObject.addProperty("style", 4);
        jsonObject.addProperty("mSize", 0);
        jsonObject.addProperty("size", 0);
        //缩略图元素
        jsonObject.addProperty("thumbnailStyle", item.getThumbnailStyle());
        setMoreClick(llMoreNews, item, jsonObject);

        // The base class receives the first child article rather than the item whose fields were
        // shown above.
        super.bindItem(item.getArticleList().get(0));
    }
}
