/*
 * Shows a list of article groups as pages. For each item of childList, the page's RecyclerView
 * gets a fresh Banner60pAdapter over that group and a GridLayoutManager that does not scroll, with
 * column as its span count. Row, column and the title-line flag pass unchanged to every inner
 * adapter. The shared ArticleOperationListener is set on each one, so taps inside any page reach
 * the same handler.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.inf.ArticleOperationListener;

import java.util.List;

public class ApplicationChildAdapter
        extends RecyclerView.Adapter<ApplicationChildAdapter.ApplicationChildViewHolder> {

    /**
     * The outer index is the page position and the inner list is the articles shown in that page's
     * grid; the item count equals the outer size, so an empty outer list shows no pages.
     */
    private final List<List<NewArticleListBean>> childList;
    private final int row;
    private final int column;
    private final ArticleOperationListener articleOperationListener;
    private boolean isTitleOverTwoLines = false;

    public ApplicationChildAdapter(List<List<NewArticleListBean>> childList,
                                   ArticleOperationListener articleOperationListener, int row, int column, boolean isTitleOverTwoLines){
        this.childList = childList;
        this.articleOperationListener = articleOperationListener;
        this.row = row;
        this.column = column;
        this.isTitleOverTwoLines =isTitleOverTwoLines;
    }

    @Override
    public ApplicationChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_application_child, parent, false);
        return new ApplicationChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApplicationChildViewHolder holder, int position) {
        // A new inner adapter and layout manager are built on every bind, so a recycled holder
        // never keeps the previous page's articles or grid settings.
        Banner60pAdapter banner60pAdapter = new Banner60pAdapter(childList.get(position), row, column, isTitleOverTwoLines);
        banner60pAdapter.setArticleOperationListener(articleOperationListener);
        // Both scroll directions are turned off so the inner grid only lays out its cells, column
        // per line, for example four cells per line when column is 4.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(),column){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        holder.rvApplication.setLayoutManager(gridLayoutManager);
        holder.rvApplication.setHasFixedSize(true);
        // Nested scrolling is disabled so the inner grid does not join the parent's nested scroll
        // handling.
        holder.rvApplication.setNestedScrollingEnabled(false);
        holder.rvApplication.setAdapter(banner60pAdapter);
    }

    @Override
    public int getItemCount() {
        return childList.size();
    }

    static class ApplicationChildViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView rvApplication;

        public ApplicationChildViewHolder(@NonNull View itemView) {
            super(itemView);
            rvApplication = itemView.findViewById(R.id.rv_application);
        }
    }
}
