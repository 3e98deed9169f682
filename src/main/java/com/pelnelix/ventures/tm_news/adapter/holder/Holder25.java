/*
 * Binds a gallery row: a category header, the first article's title, time, author and read count,
 * and three cover images taken from the outer item's thumbnail list. The image-count badge shows
 * the first article's getImgLength value. bind reads item.getArticleList().get(0), so an empty
 * list throws IndexOutOfBoundsException. After the content is set, a style object goes to
 * setMoreClick for the more link, and the first article goes to bindItem in BaseListHolder.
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
 * @Description 组图-默认-左图右文 类型的holder
 */
public class Holder25 extends BaseListHolder {
    private final ImageView news_handle_option;
    private final ImageView image1;
    private final ImageView image2;
    private final ImageView image3;
    private final NewsTitleTextView news_title;
    private final TextView news_publish_time;
    private final TextView news_publish_user;
    private final TextView news_view_number;
    private final TextView news_gallery_image_num;
    private final ImageView news_view_iv;
    private final LinearLayout mllGallery;
    private final TextView tv_second_title;
    private final LinearLayout llMoreNews;

    public Holder25(View itemView) {
        super(itemView);
        // All thirteen views are resolved once in the constructor, so bind only updates their
        // content when a recycled row is rebound.
        news_handle_option = itemView.findViewById(R.id.iv_news_handle_option);
        mllGallery = itemView.findViewById(R.id.ll_gallery);
        news_title = itemView.findViewById(R.id.tv_news_title);
        news_publish_time = itemView.findViewById(R.id.tv_article_publish_time);
        news_publish_user = itemView.findViewById(R.id.tv_article_author);
        news_view_number = itemView.findViewById(R.id.tv_article_view_num);
        image1 = itemView.findViewById(R.id.iv_news_cover);
        image2 = itemView.findViewById(R.id.iv_news_cover2);
        image3 = itemView.findViewById(R.id.iv_news_cover3);
        news_gallery_image_num = itemView.findViewById(R.id.tv_news_gallery_image_num);
        news_view_iv = itemView.findViewById(R.id.iv_article_view_num);
        tv_second_title = itemView.findViewById(R.id.tv_second_title);
        llMoreNews = itemView.findViewById(R.id.ll_more_news);
    }

    @Override
    public void bind(final NewArticleListBean item) {
        // The header text comes from the outer item, while every text field below comes from its
        // first article.
        tv_second_title.setText(item.getTypeName());
        NewArticleListBean bean = item.getArticleList().get(0);
        //文章操作点击事件
        news_handle_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //组图点击事件
        mllGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //标题
        news_title.setText(bean.getTitle());
        //发布时间
        news_publish_time.setText(StringUtil.getTimeStr(bean.getPublishTime()));
        //发布人
        news_publish_user.setText(bean.getAuthor());
        //浏览量
        if (bean.getReadNum() == 0) {
            // With zero reads the icon is removed from the layout and the count blanked; a count
            // such as 42 shows the icon and the text "42".
            news_view_iv.setVisibility(View.GONE);
            news_view_number.setText("");
        } else {
            news_view_iv.setVisibility(View.VISIBLE);
            news_view_number.setText("" + bean.getReadNum());
        }

        // Only the first cover passes the extra argument 1; the two smaller covers use the
        // one-argument form with indices 1 and 2, so each cover loads its own thumbnail entry.
        GlideLoadUtil.load(context, item.getThumbnailUrl(0, 1), image1);
        GlideLoadUtil.load(context, item.getThumbnailUrl(1), image2);
        GlideLoadUtil.load(context, item.getThumbnailUrl(2), image3);
        //左下角组图数量
        news_gallery_image_num.setText("" + bean.getImgLength());
        //设置更多监听
        JsonObject jsonObject = new JsonObject();
        //布局样式为左图右文
        jsonObject.addProperty("style", 4);
        // Same style description as the single-image holders: style 4, both sizes 0, plus the
        // item's thumbnail style.
        jsonObject.addProperty("mSize", 0);
        jsonObject.addProperty("size", 0);
        //缩略图元素
        jsonObject.addProperty("thumbnailStyle", item.getThumbnailStyle());
        setMoreClick(llMoreNews, item, jsonObject);
        // Runs after all views are filled and passes the first article, not the outer group.
        super.bindItem(item.getArticleList().get(0));
    }

}
