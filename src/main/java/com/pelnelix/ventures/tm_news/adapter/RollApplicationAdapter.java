/*
 * Shows the child articles of one column item. When there are more than four, it reports
 * Integer.MAX_VALUE rows and wraps each position back onto the real list with modulo, so the list
 * seems endless. The constructor also judges once whether any title is long, and stores the answer
 * in a static flag that new holders read to size their title box. A tap on a row goes to
 * ActivityUtil.jumpOther.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.adapter.newslist.BaseNewsListAdapter;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.widget.textview.TMTextView;

public class RollApplicationAdapter extends BaseNewsListAdapter {

    /**
     * Set only when the column holds more than four articles; with four or fewer, each article
     * appears exactly once.
     */
    private boolean isNeedRoll = false;
    /**
     * Shared by every instance and holder of this class. Each constructor resets it, and holders
     * created afterwards size their titles from the most recent value.
     */
    private static boolean isTitleOverTwoLines;

    public RollApplicationAdapter(Context context, NewArticleListBean columnItem) {
        super(columnItem.getArticleList());
        if (columnItem.getArticleList().size() > 4) {
            isNeedRoll = true;
        }

        // One character's width is taken as the t3 text size plus 1 dp, and the title box is taken
        // as six characters wide.
        float individualTextSize = context.getResources().getDimensionPixelOffset(R.dimen.sp_t3) + TMDensity.dipToPx(context, 1f);
        final float tvWidth = individualTextSize * 6F;
        isTitleOverTwoLines = false;
        for (NewArticleListBean bean : columnItem.getArticleList()) {
            float i = individualTextSize * bean.getTitle().length();
            // Both sides scale by the same size, so the test reduces to title length over 6. A
            // 7-character title gives 7/6 > 1 and sets the flag; a 6-character title gives exactly
            // 1 and does not.
            if (i / tvWidth > 1.0) {
                isTitleOverTwoLines = true;
                break;
            }
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roll_application_child, parent, false);
        RollApplicationChildViewHolder holder = new RollApplicationChildViewHolder(view);
        return holder;
    }

    @Override
    protected void convert(BaseHolder helper, NewArticleListBean items) {
        RollApplicationChildViewHolder holder = (RollApplicationChildViewHolder) helper;
        holder.bind(items);
    }

    @Override
    public int getItemCount() {
        if (isNeedRoll) {
            return Integer.MAX_VALUE;
        }
        return getData().size();
    }

    @Override
    public NewArticleListBean getItem(int position) {
        // With 6 articles, endless position 13 maps to 13 % 6 = 1.
        int newPosition = position % getData().size();
        Log.i("RollApplication", "newPosition ---> " + newPosition);
        NewArticleListBean item = getData().get(newPosition);
        return item;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions wrap over headers plus data before reaching super. The guard keeps the divisor
        // at least 1 when both are empty.
        int itemCount = getHeaderLayoutCount() + getData().size();
        if (itemCount <= 0) {
            itemCount = 1;
        }
        position = position % itemCount;
        return super.getItemViewType(position);
    }

    public static class RollApplicationChildViewHolder extends BaseHolder {

        private final TMRoundedImageView ivApplication;
        private final TMTextView tvNewsTitle;
        private final LinearLayout llItemView;

        public RollApplicationChildViewHolder(View itemView) {
            super(itemView);
            ivApplication = findView(R.id.iv_application);
            tvNewsTitle = findView(R.id.tv_news_title);
            llItemView = findView(R.id.ll_item_view);
            if (tvNewsTitle != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvNewsTitle.getLayoutParams();
                // Every title is 5.5 line heights wide. Its height is 2.2 lines (each line plus 1
                // dp) when any title was judged long, and 1.1 lines otherwise, so all rows share
                // one height.
                layoutParams.width = (int) (tvNewsTitle.getLineHeight() * 5.5f);
                if (isTitleOverTwoLines) {
                    layoutParams.height = (int) ((tvNewsTitle.getLineHeight() + TMDensity.dipToPx(context, 1f)) * 2.2f);
                } else {
                    layoutParams.height = (int) ((tvNewsTitle.getLineHeight() + TMDensity.dipToPx(context, 1f)) * 1.1f);
                }
            }
        }

        public void bind(NewArticleListBean item) {
            // Only thumbnail style 2 gets rounded corners; any other style stays square.
            int radius = item.getThumbnailStyleLocal() == 2 ? TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS) : 0;
            ivApplication.setCornerRadius(radius);
            GlideLoadUtil.load(context, item.getThumbnailUrl(), ivApplication);
            tvNewsTitle.setText(item.getTitle());
            llItemView.setOnClickListener(view -> ActivityUtil.getInstance().jumpOther(context, item));
        }
    }

}
