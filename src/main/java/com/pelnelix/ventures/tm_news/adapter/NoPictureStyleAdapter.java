/*
 * Shows news articles as title-only rows, with a separate layout for video articles.
 * getDefItemViewType returns 2 for article mode 2 and 1 for everything else, and
 * onCreateViewHolder inflates the matching layout into one of two inner holders. convert passes
 * the column parameters and operation listener to the holder, then binds it with the item's
 * position. Both holders read the adapter's data list, column parameters and read list through
 * their enclosing instance, so they only work inside this adapter.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseListHolder;
import com.pelnelix.ventures.tm_news.adapter.newslist.BaseNewsListAdapter;
import com.pelnelix.ventures.tm_news.bean.v3.ColumnParamsBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;

import java.util.List;

public class NoPictureStyleAdapter extends BaseNewsListAdapter {


    /**
     * Keeps the column parameters in the inherited field; every bind takes its title colour from
     * them.
     */
    public NoPictureStyleAdapter(List<NewArticleListBean> data, ColumnParamsBean columnParamsBean) {
        super(data);
        this.columnParamsBean=columnParamsBean;
    }

    @Override
    public BaseListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 or 2 falls back to the plain text row.
        switch (viewType)
        {
            case 1:
                return new TextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list5_nop_in_nop_style,parent,false));
            case 2:
                return new TextVideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list5_nop_in_nop_style_video,parent,false));
            default:
                return new TextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list5_nop_in_nop_style,parent,false));


        }
    }

    @Override
    protected void convert(BaseHolder holder, NewArticleListBean item, List<?> payloads) {
        super.convert(holder, item, payloads);


    }

    @Override
    protected void convert(BaseHolder holder, NewArticleListBean item) {
        holder.setColumnParamsBean(columnParamsBean);
        holder.setArticleOperationListener(articleOperationListener);
        if (holder instanceof TextHolder) {
            TextHolder holder1 = (TextHolder) holder;
            // The position comes from getItemPosition(item), not from the holder, and decides
            // whether bind shows the divider.
            holder1.bind(item, getItemPosition(item));
        } else if (holder instanceof TextVideoHolder) {
            TextVideoHolder holder1 = (TextVideoHolder) holder;
            holder1.bind(item, getItemPosition(item));
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        NewArticleListBean bean=getItem(position);
        // Only article mode 2 gets the video layout; every other mode, including 0, uses type 1.
        if (bean.getArticleMode()==2){
            return 2;
        }

        return 1;
    }

    /**
     * Title-only row: the llImage0 area opens the article, and ivNewsHandleOption registers the
     * not-interested action.
     */
    class TextHolder extends BaseListHolder {

        private final NewsTitleTextView tvNewsTitle;
        private final ImageView ivNewsHandleOption;
        private final LinearLayout llImage0;
        private final View viewNopBottomLine;

        TextHolder(View itemView) {
            super(itemView);
            tvNewsTitle = itemView.findViewById(R.id.tv_news_title);
            ivNewsHandleOption = itemView.findViewById(R.id.iv_news_handle_option);
            llImage0 = itemView.findViewById(R.id.ll_image0);
            viewNopBottomLine = itemView.findViewById(R.id.view_nop_bottom_line);

        }

        void bind(final NewArticleListBean item, int position) {

            // Hides the divider under the last row only. With 5 articles, position 4 hides it and
            // positions 0 to 3 show it. Both branches set visibility because recycled views keep
            // their previous state.
            if (position == NoPictureStyleAdapter.this.getData().size() - 1) {
                viewNopBottomLine.setVisibility(View.GONE);
            } else {
                viewNopBottomLine.setVisibility(View.VISIBLE);
            }

            tvNewsTitle.setText(item.getTitle());
            // Setting the column colour first clears any grey left over from a recycled row.
            // readList holds ids as strings, so the numeric id is turned into a string before the
            // lookup.
            tvNewsTitle.setTextColor(columnParamsBean.getTextColor());
            if (readList.contains(item.getArticleId()+"")){
                tvNewsTitle.setTextColor(Color.parseColor("#ADADAD"));
            }
            setArticleClick(llImage0,item);
            setNoLikeClick(ivNewsHandleOption,item);

            // The base holder's bindItem runs last, after the row-specific views are set.
            super.bindItem(item);
        }

    }

    /**
     * Binds exactly as TextHolder does, but against the video layout; only the order of the two
     * click setups differs.
     */
    class TextVideoHolder extends BaseListHolder {

        private final NewsTitleTextView tvNewsTitle;
        private final ImageView ivNewsHandleOption;
        private final LinearLayout llImage0;
        private final View viewNopBottomLine;


        TextVideoHolder(View itemView) {
            super(itemView);
            tvNewsTitle = itemView.findViewById(R.id.tv_news_title);
            ivNewsHandleOption = itemView.findViewById(R.id.iv_news_handle_option);
            llImage0 = itemView.findViewById(R.id.ll_image0);
            viewNopBottomLine = itemView.findViewById(R.id.view_nop_bottom_line);

        }

        void bind(final NewArticleListBean articleListBean, int position) {

            if (position == NoPictureStyleAdapter.this.getData().size() - 1) {
                viewNopBottomLine.setVisibility(View.GONE);
            } else {
                viewNopBottomLine.setVisibility(View.VISIBLE);
            }

            tvNewsTitle.setText(articleListBean.getTitle());
            tvNewsTitle.setTextColor(columnParamsBean.getTextColor());
            if (readList.contains(articleListBean.getArticleId()+"")){
                tvNewsTitle.setTextColor(Color.parseColor("#ADADAD"));
            }
            setNoLikeClick(ivNewsHandleOption,articleListBean);
            setArticleClick(llImage0,articleListBean);

            super.bindItem(articleListBean);

        }

    }

}
