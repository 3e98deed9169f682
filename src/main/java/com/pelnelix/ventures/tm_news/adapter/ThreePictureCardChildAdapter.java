/*
 * Lays out articles as a three-column grid of picture cards, each with a title, a rounded or
 * square cover and an audio marker. Each ThreePictureCardHolder computes its column width and
 * corner radius once, when it is created. convert gives the holder the adapter's column params and
 * listener, then calls bind with a 1-based position. That position picks the card's gravity, side
 * margin and top gap.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.adapter.newslist.BaseNewsListAdapter;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.databinding.ItemThreePictureCardChildBinding;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.List;

public class ThreePictureCardChildAdapter extends BaseNewsListAdapter {

    public ThreePictureCardChildAdapter(@Nullable List<NewArticleListBean> data) {
        super(data);
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_three_picture_card_child,parent,false);
        return new ThreePictureCardHolder(view);
    }

    @Override
    protected void convert(@NonNull BaseHolder baseHolder, NewArticleListBean articleListBean) {
        baseHolder.setColumnParamsBean(columnParamsBean);
        baseHolder.setArticleOperationListener(articleOperationListener);
        // The position passed to bind is 1-based, so the first item is 1; bind's column and row
        // checks depend on this.
        if (baseHolder instanceof ThreePictureCardHolder) {
            ((ThreePictureCardHolder) baseHolder).bind(articleListBean, getItemPosition(articleListBean)+1);
        }
    }

    public static class ThreePictureCardHolder extends BaseHolder {
        private int itemWidth = 0;
        private int coverRadius = 0;
        private final ItemThreePictureCardChildBinding binding;

        public ThreePictureCardHolder(@NonNull View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            // Leaves the page interval on both outer edges and 8 dp for each of the two gaps, then
            // divides by three. Example: a 1080 px screen, a 48 px interval and 8 dp = 24 px give
            // (1080 - 96 - 48) / 3 = 312.
            itemWidth = (ScreenUtil.getScreenWidth(context) - getPageInterval() * 2 - TMDensity.dipToPx(context, 8) * 2) / 3;
            coverRadius = TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS);
        }

        public void bind(NewArticleListBean articleListBean , int position) {

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.llItemView.getLayoutParams();
            layoutParams.width = itemWidth;

            LinearLayout.LayoutParams coverParams=(LinearLayout. LayoutParams) binding.rlNewsCover.getLayoutParams();
            coverParams.width=itemWidth;
            // Cover height follows the bean's thumbnail ratio; a ratio of 1.5 on a 312 px column
            // gives 468 px.
            coverParams.height= (int) (itemWidth*articleListBean.getThumbnailRatio());

            // Side margins are cleared first because a reused holder may have sat in another
            // column.
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            // Positions 1, 4 and 7 go to the start with the page interval on the left. Positions
            // 2, 5 and 8 are centred. Positions 3, 6 and 9 go to the end with the interval on the
            // right.
            int viewType = position % 3;
            if (viewType == 1) {
                layoutParams.gravity = Gravity.START;
                layoutParams.leftMargin = getPageInterval();
            } else if (viewType == 2) {
                layoutParams.gravity = Gravity.CENTER;
            } else if (viewType == 0) {
                layoutParams.gravity = Gravity.END;
                layoutParams.rightMargin = getPageInterval();
            }

            // Positions 1 to 3 form the first row and get no top margin; every later card gets 12
            // dp above.
            if (position > 3) {
                layoutParams.topMargin = TMDensity.dipToPx(context, 12);
            } else {
                layoutParams.topMargin = 0;
            }

            int thumbnailStyle = articleListBean.getThumbnailStyleLocal();

            if (thumbnailStyle == 2) {
                binding.ivNewsCoverShadow.setBackgroundResource(R.drawable.shape_big_picture_shadow_fillet);
                binding.ivNewsCover.setCornerRadius(coverRadius);
            } else {
                binding.ivNewsCoverShadow.setBackgroundResource(R.drawable.shape_big_picture_shadow_right_angle);
                binding.ivNewsCover.setCornerRadius(0);
            }

            if (articleListBean.getArticleMode() == 10 || articleListBean.getArticleMode() == 11) {
                binding.ivAudioFlag.setVisibility(View.VISIBLE);
            } else {
                binding.ivAudioFlag.setVisibility(View.GONE);
            }

            GlideLoadUtil.load(context, articleListBean.getThumbnailUrl(0, 0), binding.ivNewsCover);

            binding.tvNewsTitle.setText(articleListBean.getTitle());

            // The tap goes straight to ActivityUtil.goNativeArticle rather than to the article
            // listener set in convert.
            binding.llItemView.setOnClickListener(v -> {
                ActivityUtil.getInstance().goNativeArticle(context, articleListBean);
            });
        }
    }
}
