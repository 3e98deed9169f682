/*
 * Binds a single cover image for a matrix list whose column count is fixed for each holder when it
 * is built. bind sets the image's side margins from the column count and the row position, rounds
 * the corners for thumbnail style 2, picks a thumbnail variant by column count, and opens the
 * article on tap.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tools.TMDensity;

public class MatrixV2Holder extends BaseHolder {

    /**
     * Number of columns in the matrix. 1 gives a full-width image; any other value alternates left
     * and right placement by position.
     */
    private int spanCount = 1;

    private final TMRoundedImageView news_image1;

    public MatrixV2Holder(View itemView, int spanCount) {
        super(itemView);
        this.spanCount = spanCount;
        news_image1 = itemView.findViewById(R.id.iv_news_cover);
    }

    public void bind(final NewArticleListBean item, int position) {
        LinearLayout.LayoutParams mLayoutParams1 = (LinearLayout.LayoutParams) news_image1.getLayoutParams();
        // One column gives 20dp on both sides. With more columns, odd positions get a 2.5dp start
        // margin and 20dp end margin and even positions the reverse, so neighbouring images are
        // 5dp apart.
        if (spanCount == 1){
            mLayoutParams1.setMarginStart(TMDensity.dipToPx(context,20f));
            mLayoutParams1.setMarginEnd(TMDensity.dipToPx(context,20f));
        }else{
            if (position % 2 != 0) {
                mLayoutParams1.setMarginStart(TMDensity.dipToPx(context, 2.5f));
                mLayoutParams1.setMarginEnd(TMDensity.dipToPx(context, 20f));
            } else {
                mLayoutParams1.setMarginStart(TMDensity.dipToPx(context, 20f));
                mLayoutParams1.setMarginEnd(TMDensity.dipToPx(context, 2.5f));
            }
        }

        news_image1.setLayoutParams(mLayoutParams1);

        int thumbnailStyleLocalDp =  item.getThumbnailStyleLocal() == 2 ? TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS) : 0;
        news_image1.setCornerRadius(thumbnailStyleLocalDp);

        // Column counts 1, 2 and 3 ask for thumbnail variants 2, 1 and 0 in turn. Any other count
        // loads no image in this method.
        if (spanCount == 1) {
            GlideLoadUtil.load(context,item.getThumbnailUrl(0,2),news_image1);
        } else if (spanCount == 2) {
            GlideLoadUtil.load(context,item.getThumbnailUrl(0,1),news_image1);

        } else if (spanCount == 3) {
            GlideLoadUtil.load(context,item.getThumbnailUrl(0,0),news_image1);
        }
        setArticleClick(news_image1, item);
    }
}
