/*
 * Binds a group row: an optional category header with a more link, and a non-scrolling grid of the
 * group's child articles in spanCount columns. Before the grid is built, each child inherits
 * smallStyleOne and customizeScale from the group, and the shared columnParamsBean gets the column
 * count. Both go to a new MatrixAdapter. The more-link style object reuses those values, and
 * super.bind runs last.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.adapter.MatrixAdapter;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.databinding.Holder32Binding;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

import java.util.List;

public class Holder30 extends BaseSecondHolder<Holder32Binding> {

    // 网格数量
    private final int spanCount;

    /**
     * spanCount is fixed for each holder, so every group bound here uses the same column count.
     */
    public Holder30(View itemView, int spanCount) {
        super(itemView);
        this.spanCount = spanCount;
    }

    @Override
    public void bind(NewArticleListBean dataBean, int position) {

        View rootView = binding.icSecondTitle.getRoot();
        TextView tvSecondTitle = binding.icSecondTitle.tvSecondTitle;
        LinearLayout llMoreNews = binding.icSecondTitle.llMoreNews;
        RecyclerView rvMatrix = binding.rvMatrix;

        // 隐藏二级标题
        if (dataBean.getShowHead() == 1) {
            // Hides the header; it is shown again for an item whose getShowHead() != 1.
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
        }

        tvSecondTitle.setText(dataBean.getTypeName());
        TMFontUtil.getInstance().setTextStyle(context, tvSecondTitle, TMFontStyle.BOLD);

        // 子项
        List<NewArticleListBean> articleList = dataBean.getArticleList();
        // A null or empty list leaves rvMatrix untouched, so it keeps whatever layout manager and
        // adapter it already had.
        if (articleList != null && !articleList.isEmpty()) {
            // 列表项中的部分参数取自父组件
            for (NewArticleListBean article : articleList) {
                // This writes into the child beans themselves, so the values remain on them after
                // bind returns.
                article.setSmallStyleOne(dataBean.getSmallStyleOne());
                article.setCustomizeScale(dataBean.getCustomizeScale());
            }

            // 适配
            columnParamsBean.setGridSpanCount(spanCount);
            // Both scroll directions are disabled so the grid never scrolls on its own. With
            // spanCount 3, seven articles fill rows of 3, 3 and 1.
            rvMatrix.setLayoutManager(new GridLayoutManager(context, spanCount) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }

            });

            // A fresh adapter is created on every bind and receives the operation listener held by
            // the base holder.
            MatrixAdapter matrixAdapter = new MatrixAdapter(articleList, columnParamsBean);
            matrixAdapter.setArticleOperationListener(articleOperationListener);
            rvMatrix.setNestedScrollingEnabled(false);
            rvMatrix.setAdapter(matrixAdapter);
        }

        // 设置更多监听
        JsonObject jsonObject = new JsonObject();
        // 子项样式由父项决定
        jsonObject.addProperty("style", 6);
        // mSize and size come from the group's smallStyleOne and spanCount; with smallStyleOne 1
        // and spanCount 2 the object holds style 6, mSize 1, size 2.
        jsonObject.addProperty("mSize", dataBean.getSmallStyleOne());
        jsonObject.addProperty("size", spanCount);
        jsonObject.addProperty("thumbnailStyle", dataBean.getThumbnailStyle());
        setMoreClick(llMoreNews, dataBean, jsonObject);

        super.bind(dataBean, position);
    }
}
