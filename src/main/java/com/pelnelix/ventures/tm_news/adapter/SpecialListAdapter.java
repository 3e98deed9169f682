/*
 * Shows articles as title-only rows and forwards taps to the shared article listener.
 * onCreateViewHolder inflates item_special_list into a SpecialListHolder. convert then gives that
 * holder the adapter's articleOperationListener and calls bindItem, which sets the row's vertical
 * margins from its index and the list size, fills the title and installs the click handler.
 */
package com.pelnelix.ventures.tm_news.adapter;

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
import com.pelnelix.ventures.tm_news.databinding.ItemSpecialListBinding;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.List;

public class SpecialListAdapter extends BaseNewsListAdapter {

    public SpecialListAdapter(@Nullable List<NewArticleListBean> data) {
        super(data);
    }

    @NonNull
    @Override
    public SpecialListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_special_list, parent, false);
        return new SpecialListHolder(view);
    }

    @Override
    protected void convert(@NonNull BaseHolder holder, NewArticleListBean item) {
        // Set on every bind so a reused holder always carries this adapter's current listener; the
        // click lambda reads it only at tap time.
        holder.setArticleOperationListener(articleOperationListener);
        if (holder instanceof SpecialListHolder) {
            ((SpecialListHolder) holder).bindItem(item, getItemPosition(item), getItemCount());
        }
    }

    static class SpecialListHolder extends BaseHolder {

        ItemSpecialListBinding binding;

        public SpecialListHolder(View view) {
            super(view);
            binding = ItemSpecialListBinding.bind(view);
        }

        protected void bindItem(NewArticleListBean newArticleListBean, int position, int itemCount) {
            // The cast requires llSpecialList to sit in a LinearLayout. Every branch writes both
            // margins because holders are reused. With a single item, position 0 takes the first
            // branch, giving 12 dp above and 10 dp below. In a list of 5, index 4 gets 10 dp above
            // and 12 dp below.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.llSpecialList.getLayoutParams();
            if (position == 0) {
                layoutParams.topMargin = TMDensity.dipToPx(context, 12);
                layoutParams.bottomMargin = TMDensity.dipToPx(context, 10);
            } else if (position == itemCount - 1) {
                layoutParams.topMargin = TMDensity.dipToPx(context, 10);
                layoutParams.bottomMargin = TMDensity.dipToPx(context, 12);
            } else {
                layoutParams.topMargin = TMDensity.dipToPx(context, 10);
                layoutParams.bottomMargin = TMDensity.dipToPx(context, 10);
            }
            binding.tvNewsTitle.setText(newArticleListBean.getTitle());
            binding.getRoot().setOnClickListener(v -> {
                // Passes operation code 1 with the bound bean; a tap does nothing while no
                // listener is set.
                if (articleOperationListener != null) {
                    articleOperationListener.articleOperation(1, newArticleListBean);
                }
            });
        }
    }
}
