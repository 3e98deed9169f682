/*
 * Binds one page of grid cells, each showing a cover image and a title; tapping a cell opens its
 * article through ActivityUtil.jumpOther. A column of exactly 2 uses rv_holder60_2, and any other
 * value uses rv_holder60. The holder constructor sizes the title box from the text line height and
 * the two-line flag. Bind sets the title width again and receives row, column and the item's
 * position.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.adapter.newslist.BaseNewsListAdapter;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.List;

public class Banner60pAdapter extends BaseNewsListAdapter {
    private final int row;
    private final int column;
    private final boolean isTitleOverTwoLines;

    public Banner60pAdapter(List<NewArticleListBean> data, int row, int column, boolean isTitleOverTwoLines) {
        super(data);
        this.row = row;
        this.column = column;
        this.isTitleOverTwoLines = isTitleOverTwoLines;
    }

    @Override
    protected void convert(BaseHolder holder, NewArticleListBean item, List<?> payloads) {
        super.convert(holder, item, payloads);
    }

    @Override
    protected void convert(BaseHolder holder, NewArticleListBean item) {
        holder.setArticleOperationListener(articleOperationListener);
        int itemPosition = getItemPosition(item);
        ((ViewHolder) holder).bind(item, row, column, itemPosition);
    }

    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (column != 2) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rv_holder60, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rv_holder60_2, parent, false);
        }
        return new ViewHolder(view, isTitleOverTwoLines);
    }

    /**
     * ItemView操作者
     */
    static class ViewHolder extends BaseHolder {

        private final TMRoundedImageView ivNewsCover;
        private final TextView tvAppName;
        private final LinearLayout llItemView;

        ViewHolder(@NonNull View itemView, boolean isTitleOverTwoLines) {
            super(itemView);
            ivNewsCover = itemView.findViewById(R.id.iv_news_cover);
            tvAppName = itemView.findViewById(R.id.tv_app_name);
            llItemView = itemView.findViewById(R.id.ll_item_view);
            // Sizing runs only when the inflated layout contains a tv_app_name view.
            if (tvAppName != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvAppName.getLayoutParams();
                // The width is 5.5 line heights, and the height allows 2.2 lines when titles may
                // wrap or 1.1 otherwise, each line padded by 1dp. For example, a 40px line with
                // 1dp at 3px gives 43 times 2.2 = 94px, or 47px for one line.
                int lineHeight = tvAppName.getLineHeight();

                layoutParams.width = (int) (lineHeight * 5.5f);
                if (isTitleOverTwoLines) {
                    layoutParams.height = (int) ((lineHeight + TMDensity.dipToPx(context, 1)) * 2.2f);
                }else {
                    layoutParams.height = (int) ((lineHeight + TMDensity.dipToPx(context, 1)) * 1.1f);
                }
            }
        }

        void bind(final NewArticleListBean itemRecData, int row, int column, int position) {
            tvAppName.setText(itemRecData.getTitle());

            // Corners are rounded only for thumbnail style 2; 0 is set otherwise so a recycled
            // cell drops earlier rounding.
            int roundedCorner = 0;
            if (itemRecData.getThumbnailStyleLocal() == 2) {
                roundedCorner = TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS);
            }
            ivNewsCover.setCornerRadius(roundedCorner);

            // The title width is four times the sp_t3 dimension in pixels and replaces the
            // 5.5-line-height width set in the constructor.
            int dip48 = context.getResources().getDimensionPixelOffset(R.dimen.sp_t3) * 4;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvAppName.getLayoutParams();
            layoutParams.width = dip48;

            String imgUrl = itemRecData.getThumbnailUrl(0);
            GlideLoadUtil.load(context, imgUrl, ivNewsCover);

            RecyclerView.LayoutParams lp= (RecyclerView.LayoutParams) llItemView.getLayoutParams();
            // Cells from index (row - 1) × column onward form the last row, for example index 6
            // and up for 3 rows of 3; both cases set a 16dp bottom margin.
            if (position >= (row - 1) * column) {
                lp.bottomMargin = TMDensity.dipToPx(context, 16);
            } else {
                lp.bottomMargin = TMDensity.dipToPx(context, 16);
            }

            // The whole cell, not only the image, opens the article.
            llItemView.setOnClickListener(v -> ActivityUtil.getInstance().jumpOther(context, itemRecData));
        }
    }


}
