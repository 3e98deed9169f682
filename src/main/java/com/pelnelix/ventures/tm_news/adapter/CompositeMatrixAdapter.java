/*
 * Lays out a news column as a composite matrix: the first list entry becomes one wide top block
 * showing three articles from that entry's own nested article list, one tall cover next to two
 * smaller ones, and every later entry becomes a half-width tile. getDefItemViewType picks top or
 * bottom by position alone. The span lookup installed on attach uses the same rule, so a
 * GridLayoutManager gives the top block two spans and each tile one. Both holders size covers from
 * screen width, twice the page interval and an 8dp gap, scaled by the thumbnail ratio given at
 * construction.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.adapter.newslist.BaseNewsListAdapter;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.List;

/**
 * 复合矩阵
 */
public class CompositeMatrixAdapter extends BaseNewsListAdapter {

    /**
     * Only position 0 gets HOLDER_TOP; every other position gets HOLDER_BOTTOM.
     */
    private static final int HOLDER_TOP = 1;
    private static final int HOLDER_BOTTOM = 2;

    /**
     * Height-to-width factor applied to every cover in both holders; for example 0.75 turns a
     * 400px-wide tile into a 300px-tall one.
     */
    private final float thumbnailRatio;

    public CompositeMatrixAdapter(float thumbnailRatio, List<NewArticleListBean> dataList) {
        super(dataList);
        this.thumbnailRatio = thumbnailRatio;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 are the only ones getDefItemViewType returns; any other view type is left
        // to the base adapter to create.
        if (viewType == HOLDER_TOP)
            return new CompositeMatrixTopHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_composite_matrix_top, parent, false));
        else if (viewType == HOLDER_BOTTOM)
            return new CompositeMatrixBottomHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_composite_matrix_bottom, parent, false));
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return position == 0 ? HOLDER_TOP : HOLDER_BOTTOM;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The two-span top row only takes effect with a GridLayoutManager; with any other layout
        // manager no span lookup is installed.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getDefItemViewType(position) == HOLDER_TOP) // 头部占2格，底部占1格
                        return 2;
                    else
                        return 1;
                }
            });
        }
    }

    @Override
    protected void convert(BaseHolder baseHolder, NewArticleListBean item) {
        // The listener is set on every bind because a holder can be reused for a different item.
        baseHolder.setArticleOperationListener(articleOperationListener);
        // The top holder ignores the entry's own fields and binds its nested article list, while
        // bottom tiles also need their adapter position to choose which side gets the inner
        // margin.
        if (baseHolder instanceof CompositeMatrixTopHolder)
            ((CompositeMatrixTopHolder) baseHolder).bind(thumbnailRatio, item.getArticleList());
        else if (baseHolder instanceof CompositeMatrixBottomHolder)
            ((CompositeMatrixBottomHolder) baseHolder).bind(item, thumbnailRatio, getItemPosition(item));

    }

    public static class CompositeMatrixTopHolder extends BaseHolder {

        private final TMRoundedImageView ivNewsCover;
        private final TMRoundedImageView ivNewsCover2;
        private final TMRoundedImageView ivNewsCover3;

        public CompositeMatrixTopHolder(View itemView) {
            super(itemView);

            ivNewsCover = itemView.findViewById(R.id.iv_news_cover);
            ivNewsCover2 = itemView.findViewById(R.id.iv_news_cover2);
            ivNewsCover3 = itemView.findViewById(R.id.iv_news_cover3);
        }

        /**
         * dataList must hold at least three articles, since indexes 0 to 2 are read and List.get
         * throws IndexOutOfBoundsException on a shorter list.
         */
        public void bind(float thumbnailRatio, List<NewArticleListBean> dataList) {
            // Rounding is decided by the first nested article only and applied to all three
            // covers: style 2 gives IMAGE_RADIUS dp corners, anything else square corners.
            int radius = dataList.get(0).getThumbnailStyleLocal() == 2 ? TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS) : 0;
            ivNewsCover.setCornerRadius(radius);
            ivNewsCover2.setCornerRadius(radius);
            ivNewsCover3.setCornerRadius(radius);

            // Worked example: a 1080px screen, a 30px page interval and an 8dp gap of 24px give
            // (1080 - 60 - 24) / 2 = 498px per column, and ratio 0.75 makes each small cover
            // 373.5px tall, truncated to 373.
            int pageInterval = getPageInterval() * 2;
            int spaceY = TMDensity.dipToPx(context, 8);
            float imageWidth = (ScreenUtil.getScreenWidth(context) - pageInterval - spaceY) / 2F;
            float imageHeight = imageWidth * thumbnailRatio;

            int imageWidthInt = (int) imageWidth;
            int imageHeightInt = (int) imageHeight;

            ViewGroup.LayoutParams layoutParams = ivNewsCover.getLayoutParams();
            layoutParams.width = imageWidthInt;
            // The large cover is as tall as two small covers plus the gap between them, 24 + 2 *
            // 373.5 = 771px in the example; the sum is taken before truncating.
            layoutParams.height = (int) (spaceY + imageHeight * 2);

            GlideLoadUtil.load(context, dataList.get(0).getThumbnailUrl(0, 1), ivNewsCover);

            layoutParams = ivNewsCover2.getLayoutParams();
            layoutParams.width = imageWidthInt;
            layoutParams.height = imageHeightInt;

            GlideLoadUtil.load(context, dataList.get(1).getThumbnailUrl(0, 1), ivNewsCover2);

            layoutParams = ivNewsCover3.getLayoutParams();
            layoutParams.width = imageWidthInt;
            layoutParams.height = imageHeightInt;

            GlideLoadUtil.load(context, dataList.get(2).getThumbnailUrl(0, 1), ivNewsCover3);

            setArticleClick(ivNewsCover, dataList.get(0));
            setArticleClick(ivNewsCover2, dataList.get(1));
            setArticleClick(ivNewsCover3, dataList.get(2));
        }
    }

    public static class CompositeMatrixBottomHolder extends BaseHolder {

        private final TMRoundedImageView ivNewsCover;

        public CompositeMatrixBottomHolder(View itemView) {
            super(itemView);

            ivNewsCover = itemView.findViewById(R.id.iv_news_cover);
        }

        public void bind(NewArticleListBean item, float thumbnailRatio, int position) {
            // Tiles decide rounding per article, with the same style 2 rule as the top block.
            int radius = item.getThumbnailStyleLocal() == 2 ? TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS) : 0;
            ivNewsCover.setCornerRadius(radius);

            // Same width formula as the top block, so tiles and the two halves of the top block
            // share one column width.
            float spaceX = TMDensity.dipToPx(context, 8);
            float imageWidth = (ScreenUtil.getScreenWidth(context) - getPageInterval() * 2 - spaceX) / 2;
            float imageHeight = imageWidth * thumbnailRatio;

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivNewsCover.getLayoutParams();
            layoutParams.width = (int) imageWidth;
            layoutParams.height = (int) imageHeight;
            // Position 0 is the top block, so tiles start at 1: odd positions 1, 3, 5 are
            // left-column tiles and get a 4dp right margin, even positions get a 4dp left margin.
            // The two 4dp margins add up to the 8dp gap taken out of the width.
            if ((position - 1) % 2 == 0) {
                layoutParams.rightMargin = TMDensity.dipToPx(context, 4);
                layoutParams.leftMargin = 0;
            } else {
                layoutParams.leftMargin = TMDensity.dipToPx(context, 4);
                layoutParams.rightMargin = 0;
            }

            GlideLoadUtil.load(context, item.getThumbnailUrl(0, 1), ivNewsCover);

            // The whole tile is clickable, whereas the top block attaches a click to each cover
            // separately.
            setArticleClick(itemView, item);
        }
    }
}
