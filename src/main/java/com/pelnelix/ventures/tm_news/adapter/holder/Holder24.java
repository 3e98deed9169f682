/*
 * Binds a list row that pairs a category header with one article shown as a cover on the left and
 * text on the right. bind takes the header text and the cover image from the outer item. The
 * title, time, author and read count come from the first entry of the outer item's article list.
 * That list must therefore hold at least one entry, or get(0) throws. bind then hands a style
 * description to setMoreClick for the more link and passes the same first entry to bindItem in
 * BaseListHolder.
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
 * @Description 左图右文(无视频)类型的holder
 */
public class Holder24 extends BaseListHolder {
    private final ImageView news_handle_option;
    private final ImageView news_image1;
    private final NewsTitleTextView news_title;
    private final TextView news_publish_time;
    private final TextView news_publish_user;
    private final TextView news_view_number;
    private final ImageView news_view_iv;
    private final LinearLayout llMoreNews;
    private final TextView tv_second_title;

    public Holder24(View itemView) {
        super(itemView);

        // Every view is looked up once here and kept in a final field, so bind only sets content
        // when the row is reused.
        news_handle_option = itemView.findViewById(R.id.iv_news_handle_option);
        news_image1 = itemView.findViewById(R.id.iv_news_cover);
        news_title = itemView.findViewById(R.id.tv_news_title);
        news_publish_time = itemView.findViewById(R.id.tv_article_publish_time);
        news_publish_user = itemView.findViewById(R.id.tv_article_author);
        news_view_number = itemView.findViewById(R.id.tv_article_view_num);
        news_view_iv = itemView.findViewById(R.id.iv_article_view_num);
        llMoreNews = itemView.findViewById(R.id.ll_more_news);
        tv_second_title = itemView.findViewById(R.id.tv_second_title);
    }

    @Override
    public void bind(final NewArticleListBean item) {
        tv_second_title.setText(item.getTypeName());
        NewArticleListBean bean = item.getArticleList().get(0);
        //文章操作点击事件
        news_handle_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //加载图片
        GlideLoadUtil.load(context, item.getThumbnailUrl(0, 2), news_image1);
        //标题
        news_title.setText(bean.getTitle());
        //发布时间
        news_publish_time.setText(StringUtil.getTimeStr(bean.getPublishTime()));
        //发布人
        news_publish_user.setText(bean.getAuthor());

        //浏览量
        if (bean.getReadNum() == 0) {
            // A zero read count hides the icon and blanks the text, and the else branch restores
            // both, because a recycled row keeps the state it was last given.
            news_view_iv.setVisibility(View.GONE);
            news_view_number.setText("");
        } else {
            news_view_iv.setVisibility(View.VISIBLE);
            news_view_number.setText("" + bean.getReadNum());
        }

        //设置更多监听
        JsonObject jsonObject = new JsonObject();
        //此布局样式为左图右文样式
        jsonObject.addProperty("style", 4);
        // Style 4 with both size keys fixed at 0 plus the item's thumbnail style; setMoreClick
        // receives this object together with the item.
        jsonObject.addProperty("mSize", 0);
        jsonObject.addProperty("size", 0);
        //缩略图元素
        jsonObject.addProperty("thumbnailStyle", item.getThumbnailStyle());
        setMoreClick(llMoreNews, item, jsonObject);

        // Called last, so the base class gets the same first article whose text was just shown.
        super.bindItem(item.getArticleList().get(0));
    }

}
