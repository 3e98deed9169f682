/*
 * Binds subscription categories as avatar-and-name cells laid out five per row, and opens the
 * matching category list on tap. The adapter keeps the parent bean it was built with, and its tab
 * style decides whether a tapped child's id is sent as a category id or a subcategory id.
 * BaseQuickAdapter inflates item_subscribe_category_child and creates the holder. convert forwards
 * to bind, which sets the name width, avatar, margins and click handler.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.bean.v3.SubscribeCategoryChildBean;
import com.pelnelix.ventures.tm_news.bean.v3.SubscribeCategoryParentBean;
import com.pelnelix.ventures.tm_news.databinding.ItemSubscribeCategoryChildBinding;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.Random;

public class SubscribeCategoryChildAdapter extends BaseQuickAdapter<SubscribeCategoryChildBean, SubscribeCategoryChildAdapter.SubscribeCategoryChildViewHolder> {

    private final SubscribeCategoryParentBean subscribeCategoryParentBean;

    public SubscribeCategoryChildAdapter(SubscribeCategoryParentBean subscribeCategoryParentBean) {
        super(R.layout.item_subscribe_category_child);
        this.subscribeCategoryParentBean = subscribeCategoryParentBean;
    }

    @Override
    protected void convert(@NonNull SubscribeCategoryChildViewHolder helper, SubscribeCategoryChildBean subscribeCategoryChildBean) {
        bind(helper, subscribeCategoryChildBean);
    }

    public void bind(SubscribeCategoryChildViewHolder viewHolder, SubscribeCategoryChildBean subscribeCategoryChildBean) {

        // Every name cell gets the same fixed width, four times the sp_t3 dimension in pixels,
        // whatever the name's length.
        int width = getContext().getResources().getDimensionPixelOffset(R.dimen.sp_t3) * 4;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.binding.tvSubscribeName.getLayoutParams();
        layoutParams.width = width;

        viewHolder.binding.tvSubscribeName.setText(subscribeCategoryChildBean.getName());

        viewHolder.binding.ivSubscribeAvatar.setCornerRadius(TMDensity.dipToPx(getContext(), 40));
        GlideLoadUtil.load(getContext(), ConfigUtil.getInstance().getThumbnailUrl(subscribeCategoryChildBean.getAvatar(), 0), viewHolder.binding.ivSubscribeAvatar);

        RecyclerView.LayoutParams marginLayoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();

        // Reset first because this holder may earlier have shown a last-row item.
        marginLayoutParams.bottomMargin = 0;

        int itemPosition = getItemPosition(subscribeCategoryChildBean);

        // Five items per row; the last row gets a bottom margin
        int rowCount = getItemCount() % 5 == 0 ? getItemCount() / 5 : getItemCount() / 5 + 1;
        // Example with 12 items: 12 % 5 is 2, so rowCount is 3 and positions 10 through 15 pass,
        // giving indices 10 and 11 a 16 dp bottom margin. With 10 items, rowCount is 2 and indices
        // 5 to 9 pass.
        if (itemPosition >= (rowCount - 1) * 5 && itemPosition <= rowCount * 5) {
            marginLayoutParams.bottomMargin = TMDensity.dipToPx(getContext(), 16);
        }
        // Items from index 5 onward, the second row and later, get 16 dp above; the first row gets
        // none.
        if (itemPosition > 4) {
            marginLayoutParams.topMargin = TMDensity.dipToPx(getContext(), 16);
        } else {
            marginLayoutParams.topMargin = 0;
        }
        viewHolder.binding.getRoot().setOnClickListener(v -> {

            int categoryId = 0;
            int subcategoryId = 0;

            // Tab style 1 sends the child id as categoryId and style 2 as subcategoryId; any other
            // style leaves both at 0.
            if (subscribeCategoryParentBean.getTabStyle() == 1) {
                categoryId = subscribeCategoryChildBean.getId();
            } else if (subscribeCategoryParentBean.getTabStyle() == 2) {
                subcategoryId = subscribeCategoryChildBean.getId();
            }

            ActivityUtil.getInstance().goToSubscribeCategoryList(getContext(), subscribeCategoryChildBean.getName(), categoryId, subcategoryId);
        });
    }
    /**
     * Creates a new Random on each call and returns a value from 0 to max - 1. Random.nextInt
     * throws IllegalArgumentException when max is 0 or negative.
     */
    public static int getRandom(int max) {
        Random random = new Random();
        return random.nextInt(max);
    }
    public static class SubscribeCategoryChildViewHolder extends BaseHolder {

        private final ItemSubscribeCategoryChildBinding binding;

        public SubscribeCategoryChildViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }
}
