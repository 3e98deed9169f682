/*
 * Binds a composite-matrix row: a section header whose visibility and title come from the item, a
 * bottom line, and a non-scrolling two-column grid of the item's articles. Header padding, the
 * bottom line's margins and the grid's margins all use getPageInterval. The article list is
 * regrouped before it reaches CompositeMatrixAdapter, which also gets this holder's
 * articleOperationListener. The header's more link is wired through setMoreClick with a JSON
 * payload, and the base binding runs last.
 */
package com.pelnelix.ventures.tm_news.adapter.holder.compositeMatrix;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.adapter.CompositeMatrixAdapter;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.databinding.ItemCompositeMatrixBinding;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

import java.util.ArrayList;
import java.util.List;

public class CompositeMatrixHolder extends BaseSecondHolder<ItemCompositeMatrixBinding> {

    public CompositeMatrixHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(NewArticleListBean item, int position) {

        View includeSecondTitle = binding.icSecondTitle.getRoot();
        TextView tvSecondTitle = binding.icSecondTitle.tvSecondTitle;
        LinearLayout llMoreNews = binding.icSecondTitle.llMoreNews;
        // The header is hidden for showHead 1 and shown otherwise, so a recycled holder never
        // keeps an earlier item's visibility.
        if(item.getShowHead()==1){
            includeSecondTitle.setVisibility(View.GONE);
        }else {
            includeSecondTitle.setVisibility(View.VISIBLE);
        }
        tvSecondTitle.setText(item.getTypeName());
        TMFontUtil.getInstance().setTextStyle(context,tvSecondTitle, TMFontStyle.BOLD);
        //内容的左右边距
        includeSecondTitle.setPadding(getPageInterval(),0,getPageInterval(),0);
        // Margins are written into the view's existing layout params object, with the same page
        // interval on both sides.
        LinearLayout.LayoutParams bottomLineLp = (LinearLayout.LayoutParams) binding.vBottomLine.getLayoutParams();
        bottomLineLp.rightMargin = getPageInterval();
        bottomLineLp.leftMargin = getPageInterval();


        List<NewArticleListBean> list = item.getArticleList();
        List<NewArticleListBean> childList = new ArrayList<>();
        // The first three articles are grouped into one cell, the rest get a cell each
        NewArticleListBean oneItem = new NewArticleListBean();
        // Example: 5 articles give childList = [cell holding articles 0-2, article 3, article 4],
        // so three cells over two grid rows. With 2 articles the first cell holds both and nothing
        // more is added. An empty list still yields one cell with no articles.
        oneItem.getArticleList().addAll(list.subList(0,Math.min(3, list.size())));
        childList.add(oneItem);
        // subList(3, size) throws when size is below 3, because fromIndex would exceed toIndex, so
        // the guard is needed.
        if(list.size()>3) {
            childList.addAll(list.subList(3, list.size()));
        }

        // The adapter is rebuilt on every bind, so a recycled holder never shows an earlier item's
        // cells.
        CompositeMatrixAdapter compositeMatrixAdapter = new CompositeMatrixAdapter(item.getThumbnailRatio(false),childList);
        compositeMatrixAdapter.setArticleOperationListener(articleOperationListener);

        LinearLayout.LayoutParams rvLp = (LinearLayout.LayoutParams) binding.rvCompositeMatrix.getLayoutParams();
        //素材列表的左右边距
        rvLp.rightMargin=getPageInterval();
        rvLp.leftMargin=getPageInterval();
        binding.rvCompositeMatrix.setHasFixedSize(true);
        binding.rvCompositeMatrix.setNestedScrollingEnabled(false);
        // Removes any fling listener previously set on this RecyclerView.
        binding.rvCompositeMatrix.setOnFlingListener(null);
        // Both scroll directions are refused, so the grid lays out all its rows and the enclosing
        // list does the scrolling, matching the disabled nested scrolling above.
        binding.rvCompositeMatrix.setLayoutManager(new GridLayoutManager(context,2){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.rvCompositeMatrix.setAdapter(compositeMatrixAdapter);

        //查看更多
        JsonObject jsonObject = new JsonObject();
        // Values sent with the more click: style 5 and size 0 are fixed, while mSize and
        // thumbnailStyle are copied from the item.
        jsonObject.addProperty("style",5);
        jsonObject.addProperty("mSize",item.getSmallStyleOne());
        jsonObject.addProperty("size",0);
        jsonObject.addProperty("thumbnailStyle",item.getThumbnailStyle());
        // Set on the item before it is handed to setMoreClick and super.bind.
        item.setCustomizeScaleFixed("16:9");
        setMoreClick(llMoreNews,item,jsonObject);
        super.bind(item, position);
    }
}
