/*
 * Binds a single-article row with a title, publish time, author, read count, three thumbnails and
 * an image count. bind first sets one corner radius on all three covers and then fills the text
 * fields. It loads thumbnails 0, 1 and 2, and colours the title by whether the article's id is in
 * readList. The article click on the gallery container and the no-like option are wired last,
 * before the base bindItem.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseListHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tools.TMDensity;

public class GalleryHolder extends BaseListHolder {
    protected final TMRoundedImageView ivNewsCover;
    protected final ImageView ivNewsHandleOption;
    protected final TMRoundedImageView ivNewsCover2;
    protected final TMRoundedImageView ivNewsCover3;
    protected final LinearLayout llGallery;
    protected final NewsTitleTextView tvNewsTitle;
    protected final TextView tvArticlePublishTime;
    protected final TextView tvArticleAuthor;
    protected final TextView tvNewsGalleryImageNum;
    protected final ImageView ivArticleViewNum;
    protected final TextView tvArticleViewNum;

    public GalleryHolder(View itemView) {
        super(itemView);
        ivNewsHandleOption = itemView.findViewById(R.id.iv_news_handle_option);
        llGallery = itemView.findViewById(R.id.ll_gallery);
        tvNewsTitle = itemView.findViewById(R.id.tv_news_title);
        tvArticlePublishTime = itemView.findViewById(R.id.tv_article_publish_time);
        tvArticleAuthor = itemView.findViewById(R.id.tv_article_author);
        tvArticleViewNum = itemView.findViewById(R.id.tv_article_view_num);
        ivNewsCover = itemView.findViewById(R.id.iv_news_cover);
        ivNewsCover2 = itemView.findViewById(R.id.iv_news_cover2);
        ivNewsCover3 = itemView.findViewById(R.id.iv_news_cover3);
        tvNewsGalleryImageNum = itemView.findViewById(R.id.tv_news_gallery_image_num);
        ivArticleViewNum = itemView.findViewById(R.id.iv_article_view_num);
    }

    public void bind(final NewArticleListBean item) {
        // The radius starts at 0 and becomes the IMAGE_RADIUS dp value converted to pixels only
        // for thumbnail style 2. Because it is applied on every bind, a recycled row that last
        // showed style 2 goes back to square corners for any other style.
        int radius = 0;
        if(item.getThumbnailStyleLocal()==2){
            radius= TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS);
        }
        ivNewsCover.setCornerRadius(radius);
        ivNewsCover2.setCornerRadius(radius);
        ivNewsCover3.setCornerRadius(radius);
        /**
         * 标题
         */
        tvNewsTitle.setText(item.getTitle());
        /**
         * 发布时间
         */
        tvArticlePublishTime.setText(StringUtil.getTimeStr(item.getPublishTime()));
        /**
         * 作者
         */
        tvArticleAuthor.setText(item.getAuthor());

        // A zero count hides the icon and clears the text; otherwise the icon is shown again, so
        // a recycled row matches the current item.
        if(item.getReadNum()==0){
            ivArticleViewNum.setVisibility(View.GONE);
            tvArticleViewNum.setText("");
        }else{
            ivArticleViewNum.setVisibility(View.VISIBLE);
            // The count is turned into a String first because TextView.setText(int) would read the
            // number as a string resource id.
            tvArticleViewNum.setText((item.getReadNum()+""));
        }
        // Each cover takes its own thumbnail index, 0 to 2, so the three images appear in the
        // item's thumbnail order.
        GlideLoadUtil.load(context, item.getThumbnailUrl(0), ivNewsCover);
        GlideLoadUtil.load(context, item.getThumbnailUrl(1), ivNewsCover2);
        GlideLoadUtil.load(context, item.getThumbnailUrl(2), ivNewsCover3);
        // The image count is shown as plain text in the same way as the read count, converted to a
        // String first.
        tvNewsGalleryImageNum.setText((item.getImgLength()+""));

        // The id is converted to a String before the lookup, so it matches only entries stored as
        // strings; for example, id 42 matches "42".
        if (readList.contains(item.getArticleId()+"")) {
            // Grey marks an already-read title; unread items get the title's default black back.
            tvNewsTitle.setTextColor( Color.parseColor("#ADADAD"));
        } else {
            tvNewsTitle.setTextColor(Color.BLACK);
        }
        // The click handlers are attached on every bind, so a recycled row reports the current
        // item and not a previous one.
        super.setArticleClick(llGallery,item);
        super.setNoLikeClick(ivNewsHandleOption,item);
        super.bindItem(item);
    }


}
