/*
 * Lists topic cards, each with a cover image as wide as the screen minus the side padding, an
 * optional nested list of the topic's first articles, and a pinned badge. The adapter uses one
 * holder type and passes it the shared listener, the item's position and the per-topic article
 * cap. The holder reads its views through data binding and routes cover taps to the listener as
 * operation 1.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.adapter.newslist.BaseNewsListAdapter;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.databinding.ItemSpecialChildBinding;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.ArrayList;
import java.util.List;

public class SpecialChildAdapter extends BaseNewsListAdapter {
    /**
     * Cap on nested articles per topic; 0 or less hides the nested list.
     */
    private int topicArticleNum = 0;

    public SpecialChildAdapter(List<NewArticleListBean> datas, int topicArticleNum) {
        super(datas);
        this.topicArticleNum = topicArticleNum;
    }

    @Override
    public SpecialChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses item_special_child.
        return new SpecialChildHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_special_child, parent, false));
    }

    @Override
    protected void convert(BaseHolder baseHolder, NewArticleListBean bean) {
        baseHolder.setArticleOperationListener(this.articleOperationListener);
        if (baseHolder instanceof SpecialChildHolder) {
            SpecialChildHolder holder = (SpecialChildHolder) baseHolder;
            // Position is the bean's index in the data and decides the top margin.
            holder.bindItem(bean, getItemPosition(bean), topicArticleNum);
        }
    }

    static class SpecialChildHolder extends BaseHolder {

        public ItemSpecialChildBinding binding;

        public SpecialChildHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        protected void bindItem(NewArticleListBean item, int position, int topicArticleNum) {
            LinearLayout llMargin = binding.llMargin;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llMargin.getLayoutParams();
            // Only cards after the first get the list interval as a top margin; the first card
            // keeps the layout's value.
            if (position != 0) {
                layoutParams.topMargin = getListInterval();
            }
            llMargin.setLayoutParams(layoutParams);

            // Width is the screen minus the page interval on both sides, and height is width ×
            // thumbnail ratio. For example, (1080 − 2 × 48) × 0.5625 gives 984 × 553 px.
            int width = ScreenUtil.getScreenWidth(context) - getPageInterval() * 2;
            int height = (int) (width * item.getThumbnailRatio());
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) binding.ivNewsCover.getLayoutParams();
            layoutParams1.width = width;
            layoutParams1.height = height;
            binding.ivNewsCover.setLayoutParams(layoutParams1);

            int radius;
            // Thumbnail style 2 rounds the cover by IMAGE_RADIUS dp; other styles give square
            // corners.
            if (item.getThumbnailStyleLocal() == 2) {
                radius = TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS);
                binding.ivNewsCover.setCornerRadius(radius);
            } else {
                radius = 0;
                binding.ivNewsCover.setCornerRadius(0);
            }

            GlideLoadUtil.load(context, item.getThumbnailUrl(0, 2), binding.ivNewsCover);

            if (topicArticleNum > 0) {
                binding.rvSpecialChild.setVisibility(View.VISIBLE);
                List<NewArticleListBean> articleList = item.getArticleList();
                // A null list is treated as empty, so the nested adapter always receives a list.
                if (articleList == null) {
                    articleList = new ArrayList<>();
                }
                // For example, 5 articles with a cap of 3 keep the first 3. subList is a view
                // backed by the article's own list.
                if (articleList.size() > topicArticleNum) {
                    articleList = articleList.subList(0, topicArticleNum);
                }
                SpecialListAdapter specialListAdapter = new SpecialListAdapter(articleList);
                specialListAdapter.setArticleOperationListener(articleOperationListener);
                // A new layout manager and adapter are attached on every bind, since the holder is
                // reused across topics.
                binding.rvSpecialChild.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                binding.rvSpecialChild.setAdapter(specialListAdapter);
            } else {
                binding.rvSpecialChild.setVisibility(View.GONE);
            }

            // The pinned badge shows only when the top-level config and its list show info both
            // exist and the item has a nonzero top time; otherwise it stays hidden.
            binding.stvTopping.setVisibility(View.GONE);
            if (ConfigUtil.getInstance().getTopLevelConfig() != null) {
                if (ConfigUtil.getInstance().getTopLevelConfig().getListShowInfo() != null) {
                    if (item.getTopTime() != 0) {
                        binding.stvTopping.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Only the cover reacts to taps; it sends operation 1 with this topic.
            binding.ivNewsCover.setOnClickListener(v -> {
                if (articleOperationListener != null) {
                    articleOperationListener.articleOperation(1, item);
                }
            });
        }
    }

}
