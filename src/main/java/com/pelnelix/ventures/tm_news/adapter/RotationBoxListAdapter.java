/*
 * Lists article titles as compact rows and slides each row in with the right_to_left animation
 * every time it is bound. Each row's spacing and divider depend on its position: the first row
 * gets a 12 dp top margin, the last row gets a 12 dp bottom margin and hides its bottom line. A
 * tap passes operation code 1 and the article to the article operation listener.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

public class RotationBoxListAdapter extends BaseNewsListAdapter {


    public RotationBoxListAdapter(@Nullable List<NewArticleListBean> newArticleListBeans) {
        super(newArticleListBeans);
    }

    @Override
    public RotationBoxListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RotationBoxListHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_special_list, parent, false));
    }

    @Override
    protected void convert(BaseHolder holder, NewArticleListBean item) {
        // This must run before bindItem, because the holder's click handler reads the listener set
        // here; if that listener is null, taps do nothing.
        holder.setArticleOperationListener(articleOperationListener);
        if (holder instanceof RotationBoxListHolder) {
            ((RotationBoxListHolder) holder).bindItem(item, getItemPosition(item), getItemCount());
        }
        // This runs on every bind, including rebinds of visible rows after a data change, so those
        // rows animate again as well.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.right_to_left);
        holder.itemView.startAnimation(animation);
    }

    static class RotationBoxListHolder extends BaseHolder {
        ItemSpecialListBinding binding;

        public RotationBoxListHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemSpecialListBinding.bind(itemView);
        }

        protected void bindItem(NewArticleListBean newArticleListBean, int position, int itemCount) {
            int lastIndex = itemCount - 1;
            // The divider is hidden only on the last row, and it is set visible otherwise because
            // holders are recycled.
            if (position == lastIndex) {
                binding.vBottomLine.setVisibility(View.GONE);
            } else {
                binding.vBottomLine.setVisibility(View.VISIBLE);
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.llSpecialList.getLayoutParams();
            // With one article, position 0 is also the last index. The first branch then sets 12
            // dp top and 8 dp bottom margins, while the divider stays hidden.
            if (position == 0) {
                layoutParams.topMargin = TMDensity.dipToPx(context, 12f);
                layoutParams.bottomMargin = TMDensity.dipToPx(context, 8f);
            } else if (position == lastIndex) {
                layoutParams.topMargin = TMDensity.dipToPx(context, 8f);
                layoutParams.bottomMargin = TMDensity.dipToPx(context, 12f);
            } else {
                layoutParams.topMargin = TMDensity.dipToPx(context, 8f);
                layoutParams.bottomMargin = TMDensity.dipToPx(context, 8f);
            }
            binding.tvNewsTitle.setText(newArticleListBean.getTitle());
            binding.getRoot().setOnClickListener(view -> {
                if (articleOperationListener != null) {
                    articleOperationListener.articleOperation(1, newArticleListBean);
                }
            });
        }
    }
}
