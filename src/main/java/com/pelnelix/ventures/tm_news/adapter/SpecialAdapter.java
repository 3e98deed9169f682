/*
 * Shows subject sections, each with a theme-colored tag line, a column name header and a nested
 * vertical article list that does not scroll. Every view type inflates the same layout. convert
 * passes the shared operation listener to the holder, and bind passes it on to the
 * NewsListInSpecialAdapter it builds, so taps inside any section reach one handler.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.bean.v3.SubjectContentBean;
import com.pelnelix.ventures.tm_news.inf.ArticleOperationListener;
import com.pelnelix.ventures.tools.TMColorUtil;

import java.util.List;

public class SpecialAdapter extends BaseMultiItemQuickAdapter<SubjectContentBean, BaseHolder> {
    /**
     * Handler for every section and nested list; set on each holder in convert.
     */
    private final ArticleOperationListener articleOperationListener;

    public SpecialAdapter(List<SubjectContentBean> data, ArticleOperationListener articleOperationListener) {
        super(data);
        this.articleOperationListener = articleOperationListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_rec_special, parent, false);
        return new SpecialHolder(view);
    }

    @Override
    protected void convert(BaseHolder helper, final SubjectContentBean item, List<?> payloads) {
        // Payload updates are passed straight to the base class.
        super.convert(helper, item, payloads);
    }

    @Override
    protected void convert(BaseHolder holder, SubjectContentBean mediaItem) {
        holder.setArticleOperationListener(this.articleOperationListener);
        if (holder instanceof SpecialHolder) {
            ((SpecialHolder) holder).bind(mediaItem);
        }

    }

    class SpecialHolder extends BaseHolder {

        private final View specialTagLine;
        private final TextView specialTagNameTv;
        private final RecyclerView specialTagItemRv;

        private final LinearLayout ll_image1;

        SpecialHolder(View itemView) {
            super(itemView);
            specialTagLine = itemView.findViewById(R.id.special_tag_line);
            specialTagNameTv = itemView.findViewById(R.id.special_tag_name_tv);
            specialTagItemRv = itemView.findViewById(R.id.rv_special_tag_item);
            ll_image1 = itemView.findViewById(R.id.ll_image1);
        }

        //每次view复用 都会执行这里

        void bind(final SubjectContentBean mediaItem) {

            // The theme color is reapplied on each bind, so the line follows the current theme.
            specialTagLine.setBackgroundColor(TMColorUtil.getInstance().getThemeColor());


            // The header row and column name appear only when the section has articles. A null or
            // empty section hides the header, but the nested list still gets an adapter.
            if (mediaItem.getArticle_content() != null && mediaItem.getArticle_content().size() > 0) {
                ll_image1.setVisibility(View.VISIBLE);
                specialTagNameTv.setText(mediaItem.getColumn_name());
            } else
                ll_image1.setVisibility(View.GONE);

            // Vertical scrolling is disabled so the nested list lays out all its rows and the
            // outer list does the scrolling.
            LinearLayoutManager tagLinearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            specialTagItemRv.setLayoutManager(tagLinearLayoutManager);
            Drawable mDivider = context.getResources().getDrawable(R.drawable.bg_divider_gray1);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(mDivider);

            // A new adapter is built on every bind from this section's articles.
            NewsListInSpecialAdapter newsRecTagAdapter = new NewsListInSpecialAdapter(mediaItem.getArticle_content(), columnParamsBean);

            newsRecTagAdapter.setArticleOperationListener(articleOperationListener);

            specialTagItemRv.setAdapter(newsRecTagAdapter);
            // Fixed size plus disabled nested scrolling keeps scroll gestures with the outer list.
            specialTagItemRv.setHasFixedSize(true);
            specialTagItemRv.setNestedScrollingEnabled(false);

        }
    }
}
