/*
 * Shows each article as one thumbnail cell of a 1-, 2- or 3-column image matrix, with the column
 * count read from the column parameters. convert gives the holder the column parameters, the
 * listener and the item's position. From these, bind works out the image width, its alignment in
 * the row, whether it needs a top gap, and which thumbnail size to request. Payload updates rerun
 * the full bind.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.adapter.newslist.BaseNewsListAdapter;
import com.pelnelix.ventures.tm_news.bean.v3.ColumnParamsBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.List;

public class MatrixAdapter extends BaseNewsListAdapter {

    public MatrixAdapter(List<NewArticleListBean> data, ColumnParamsBean columnParamsBean) {
        super(data);
        this.columnParamsBean = columnParamsBean;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same layout and holder, so the view type is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_matrix_item, parent, false);
        return new MatrixViewHolder(view);
    }

    @Override
    protected void convert(BaseHolder holder, NewArticleListBean item) {
        // The cast to MatrixViewHolder holds because onCreateViewHolder creates no other holder
        // type.
        holder.setArticleOperationListener(articleOperationListener);
        holder.setColumnParamsBean(columnParamsBean);
        ((MatrixViewHolder) holder).bind(item, getItemPosition(item));
    }

    @Override
    protected void convert(BaseHolder holder, NewArticleListBean item, List<?> payloads) {
        super.convert(holder, item, payloads);
        convert(holder, item);
    }

    public static class MatrixViewHolder extends BaseHolder {

        private final TMRoundedImageView ivNewsCover;


        MatrixViewHolder(@NonNull View itemView) {
            super(itemView);
            ivNewsCover = itemView.findViewById(R.id.iv_news_cover);
        }

        void bind(@NonNull final NewArticleListBean item, int position) {
            // columnParamsBean is read here, so convert must assign it before calling bind.
            int gridSpanCount = columnParamsBean.getGridSpanCount();
            int thumbnailStyleLocal = item.getThumbnailStyleLocal();
            int radius = 0;
            if (thumbnailStyleLocal == 2) {
                radius = TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS);
            }
            ivNewsCover.setCornerRadius(radius);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivNewsCover.getLayoutParams();
            int deviceWidth = ScreenUtil.getScreenWidth(context);
            int pageInterval = getPageInterval() * 2;
            int spaceY = TMDensity.dipToPx(context, 8);

            int imageWidth;
            int imageHeight;

            // Single column: the image fills the width between the page intervals, and every item
            // after the first gets an 8dp top gap.
            if (gridSpanCount == 1) {
                imageWidth = deviceWidth - pageInterval;

                if (position + 1 != 1)
                    layoutParams.topMargin = spaceY;
                else
                    layoutParams.topMargin = 0;

                GlideLoadUtil.load(context, item.getThumbnailUrl(0, 2), ivNewsCover);
            } else if (gridSpanCount == 2) {
                // Worked example with a 1080px screen, 30px page interval and 24px gap: two
                // columns give (1080 - 60 - 24) / 2 = 498px and three columns give (1080 - 60 -
                // 48) / 3 = 324px; integer division drops any remainder.
                imageWidth = (deviceWidth - pageInterval - spaceY) / gridSpanCount;
                // Even positions 0, 2, 4 are aligned to the start of the item and odd positions to
                // the end.
                if ((position + 1) % 2 != 0) {
                    layoutParams.gravity = Gravity.START;
                } else {
                    layoutParams.gravity = Gravity.END;
                }

                // Only the first row, positions 0 and 1, has no top gap.
                if ((position + 1) == 1 || (position + 1) == 2) {
                    layoutParams.topMargin = 0;
                } else {
                    layoutParams.topMargin = spaceY;
                }

                GlideLoadUtil.load(context, item.getThumbnailUrl(0, 1), ivNewsCover);
            } else if (gridSpanCount == 3) { // 3 列
                imageWidth = (deviceWidth - pageInterval - spaceY * 2) / gridSpanCount;

                // Position 4 gives (4 + 1) % 3 == 2, so it is centred as the middle cell of the
                // second row and, being past the first row, gets the 8dp top gap.
                if ((position + 1) % 3 == 1) {
                    layoutParams.gravity = Gravity.START;
                } else if ((position + 1) % 3 == 2) {
                    layoutParams.gravity = Gravity.CENTER;
                } else {
                    layoutParams.gravity = Gravity.END;
                }

                if ((position + 1) == 1 || (position + 1) == 2 || (position + 1) == 3) {
                    layoutParams.topMargin = 0;
                } else {
                    layoutParams.topMargin = spaceY;
                }

                GlideLoadUtil.load(context, item.getThumbnailUrl(0, 0), ivNewsCover);
            } else {
                // Any other span count gives a zero-size image and loads no thumbnail.
                imageWidth = 0;
            }

            layoutParams.width = imageWidth;
            // Height follows the article's own thumbnail ratio, truncated to whole pixels; e.g.
            // 324px at ratio 0.75 gives 243px.
            imageHeight = (int) (imageWidth * item.getThumbnailRatio());
            layoutParams.height = imageHeight;

            setArticleClick(ivNewsCover, item);
        }
    }
}
