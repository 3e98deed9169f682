/*
 * Binds subscription accounts as rows showing an avatar, name, article count, follower count and a
 * follow button. BaseQuickAdapter builds each SubscribeCategoryListViewHolder from
 * item_subscribe_category_list, and convert forwards to bind. Tapping the follow button hands the
 * bean to the OnFollowListener given through setOnFollowListener. Tapping elsewhere on the row
 * opens the account's home page by subscribe id.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.databinding.ItemSubscribeCategoryListBinding;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_subscribe.bean.SubscribeChildBean;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMFontUtil;

public class SubscribeCategoryListAdapter extends BaseQuickAdapter<SubscribeChildBean, SubscribeCategoryListAdapter.SubscribeCategoryListViewHolder> {
    /**
     * Null until setOnFollowListener is called; follow taps before then are dropped.
     */
    private SubscribeCategoryListAdapter.OnFollowListener onFollowListener;

    public SubscribeCategoryListAdapter() {
        super(R.layout.item_subscribe_category_list);
    }

    @Override
    protected void convert(@NonNull SubscribeCategoryListViewHolder helper, SubscribeChildBean subscribeChildBean) {

        bind(helper, subscribeChildBean);

    }

    public void bind(SubscribeCategoryListViewHolder viewHolder, SubscribeChildBean subscribeChildBean) {
        ItemSubscribeCategoryListBinding binding = viewHolder.binding;
        binding.tvSubscribeName.setText(subscribeChildBean.getName());
        binding.tvArticleNum.setText(String.valueOf(subscribeChildBean.getArticleNum()));
        binding.tvFollowNum.setText(String.valueOf(subscribeChildBean.getFollowNum()));
        binding.ivSubscribeAvatar.setCornerRadius(TMDensity.dipToPx(getContext(), 90));
        GlideLoadUtil.load(getContext(), ConfigUtil.getInstance().formatThumbnailUrl(subscribeChildBean.getHeadLogo(), 99), binding.ivSubscribeAvatar, true);
        // Only an isFollow of 1 gets the followed look: white fill, N2 stroke, the followed label
        // and N4 text. Any other value gets the theme-coloured follow button with white text. Both
        // branches set all four properties, so a reused holder keeps nothing from its previous
        // item.
        if (subscribeChildBean.getIsFollow() == 1) {
            binding.tvFollow.setSolid(Color.WHITE);
            binding.tvFollow.setStrokeColor(TMFontUtil.getInstance().getColorN2());
            binding.tvFollow.setText("已关注");
            binding.tvFollow.setTextColor(TMFontUtil.getInstance().getColorN4());
        } else {
            binding.tvFollow.setSolid(TMColorUtil.getInstance().getThemeColor());
            binding.tvFollow.setStrokeColor(TMColorUtil.getInstance().getThemeColor());
            binding.tvFollow.setText("关注");
            binding.tvFollow.setTextColor(Color.WHITE);
        }
        // The adapter neither changes isFollow nor restyles the button here; the button changes
        // only when the row is bound again with updated data.
        binding.tvFollow.setOnClickListener(v -> {
            if (onFollowListener != null) {
                onFollowListener.doFollowOrUnFollow(subscribeChildBean);
            }
        });
        binding.getRoot().setOnClickListener(v -> {
            ActivityUtil.getInstance().goToSubscribeHomePage(getContext(), subscribeChildBean.getSubscribeId());
        });
    }

    public void setOnFollowListener(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    /**
     * Receives the bean of the row whose follow button was tapped.
     */
    public interface OnFollowListener {
        void doFollowOrUnFollow(SubscribeChildBean subscribeChildBean);
    }

    public static class SubscribeCategoryListViewHolder extends BaseHolder {

        private final ItemSubscribeCategoryListBinding binding;

        public SubscribeCategoryListViewHolder(@NonNull View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }
}
