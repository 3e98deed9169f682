/*
 * Binds articles as square cover cards sized from the screen width, each with a title and a
 * formatted publish time. onCreateViewHolder inflates item_square_rotation_list into a
 * SquareRotationListHolder, which looks up its four views once. convert passes the adapter's
 * articleOperationListener to the holder and then calls bind. bind sizes the cover and title,
 * loads the thumbnail through GlideLoadUtil, picks the corner radius and sets the click handler.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.adapter.newslist.BaseNewsListAdapter;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tools.TMAndroid;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.widget.textview.TMTextView;

import java.util.List;

public class SquareRotationListAdapter extends BaseNewsListAdapter {

    public SquareRotationListAdapter(@Nullable List<NewArticleListBean> data) {
        super(data);
    }

    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_square_rotation_list, parent, false);
        return new SquareRotationListHolder(view);
    }

    @Override
    protected void convert(@NonNull BaseHolder baseHolder, NewArticleListBean articleListBean) {
        baseHolder.setArticleOperationListener(articleOperationListener);
        if (baseHolder instanceof SquareRotationListHolder) {
            ((SquareRotationListHolder) baseHolder).bind(articleListBean);
        }
    }

    /**
     * Caches the four child views found by id in the constructor, so bind does no view lookups.
     */
    public static class SquareRotationListHolder extends BaseHolder {
        private final LinearLayout llItemView;
        private final NewsTitleTextView tvNewsTitle;
        private final TMRoundedImageView ivNewsCover;
        private final TMTextView tvPublishTime;

        public SquareRotationListHolder(View rootView) {
            super(rootView);
            llItemView = rootView.findViewById(R.id.ll_item_view);
            tvNewsTitle = rootView.findViewById(R.id.tv_news_title);
            ivNewsCover = rootView.findViewById(R.id.iv_news_cover);
            tvPublishTime = rootView.findViewById(R.id.tv_publish_time);
        }

        public void bind(NewArticleListBean articleListBean) {
            // The cover is a square 45% of the current screen width, truncated to int. On a 1080
            // px screen, size is (int)(1080 * 0.45) = 486, so the cover is 486 x 486. The casts
            // require the cover and title to sit in a LinearLayout.
            DisplayMetrics displayMetrics = TMAndroid.getDisplayMetrics(this.context);
            int screenWidth = displayMetrics.widthPixels;
            LinearLayout.LayoutParams coverLayoutParams = (LinearLayout.LayoutParams) this.ivNewsCover.getLayoutParams();
           int size= (int) (screenWidth * 0.45f);
            coverLayoutParams.width =size ;
            coverLayoutParams.height = size;

            LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) this.tvNewsTitle.getLayoutParams();
            // The title takes the cover's width, so its text wraps within the card's column.
            titleLayoutParams.width = coverLayoutParams.width;

            GlideLoadUtil.load(this.context, articleListBean.getThumbnailUrl(0,2), this.ivNewsCover);

            this.tvNewsTitle.setText(articleListBean.getTitle());
            this.tvPublishTime.setText(StringUtil.getTimeStr(articleListBean.getPublishTime()));

            // Starts at 0 so any thumbnail style other than 2 gets square corners. Setting the
            // radius on every bind clears a rounded corner left by an earlier item in a reused
            // holder.
            int radiusPx = 0;
            int thumbnailStyle = articleListBean.getThumbnailStyleLocal();
            if (thumbnailStyle == 2) {
                radiusPx = TMDensity.dipToPx(this.context, NewsConstant.IMAGE_RADIUS);
            }
            this.ivNewsCover.setCornerRadius(radiusPx);

            this.llItemView.setOnClickListener((v) -> {
                // Passes operation code 1 and the bound bean; a tap does nothing if no listener
                // was set.
                if (articleOperationListener != null) {
                    articleOperationListener.articleOperation(1, articleListBean);
                }
            });
        }
    }
}
