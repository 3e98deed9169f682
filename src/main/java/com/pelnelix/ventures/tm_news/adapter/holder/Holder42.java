/*
 * Binds an older horizontal banner section, marked deprecated: it shows or hides the header from
 * showHead, gathers the titles and thumbnails of up to 20 articles, and, when there is at least
 * one, puts a Banner1pAdapter on a horizontal RecyclerView. The "more" link gets the same fixed
 * arguments as Holder41, and the base class bind runs last.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.adapter.Banner1pAdapter;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.databinding.Holder42Binding;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class Holder42 extends BaseSecondHolder<Holder42Binding> {


    private final List<String> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public Holder42(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(NewArticleListBean bean, int position) {

        // The head is hidden when showHead is 1 and shown otherwise, so a recycled view does not
        // keep it hidden.
        if (bean.getShowHead() == 1) {
            binding.icSecondTitle.getRoot().setVisibility(View.GONE);
        } else {
            binding.icSecondTitle.getRoot().setVisibility(View.VISIBLE);
        }
        images.clear();
        titles.clear();
        List<NewArticleListBean> list = new ArrayList<>();
        // Capped at 20 articles, and the capped list only decides whether a new adapter is set.
        for (int i = 0; i < Math.min(bean.getArticleList().size(), 20); i++) {
            list.add(bean.getArticleList().get(i));
        }
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                titles.add(list.get(i).getTitle());
                images.add(list.get(i).getThumbnailUrl());
            }
        }

        binding.icSecondTitle.tvSecondTitle.setText(bean.getTypeName());
        TMFontUtil.getInstance().setTextStyle(context, binding.icSecondTitle.tvSecondTitle, TMFontStyle.BOLD);
        // Only a non-empty list replaces the adapter and layout manager, so an empty section
        // leaves the RecyclerView's current adapter as it is.
        if (images.size() > 0) {
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            binding.rvBanner.setLayoutManager(linearLayoutManager);


            if (!ConfigUtil.getInstance().isShowGreenBar()) {
                if (position == 0) {
                    bean.getShowHead();
                }
            }

            // The full article list, not the 20-item copy, goes to the adapter, and each article
            // first takes the section's smallStyleThree value.
            List<NewArticleListBean> smallList = bean.getArticleList();
            for (NewArticleListBean newArticleListBean : smallList) {
                newArticleListBean.setSmallStyleThree(bean.getSmallStyleThree());
            }
            // Passes false where Holder41 passes hideTitle == 1, and fixed values 3 and 3 where
            // Holder41 passes 1 and hideDot, with the default title size.
            Banner1pAdapter mAdapter = new Banner1pAdapter(smallList, false, 3, NewsConstant.DEFAULT_TITLE_TEXT_SIZE, 3);
            mAdapter.setArticleOperationListener(articleOperationListener);
            binding.rvBanner.setHasFixedSize(true);
            binding.rvBanner.setNestedScrollingEnabled(false);
            binding.rvBanner.setAdapter(mAdapter);

        }


        //更多点击跳转
        JsonObject argJson = new JsonObject();
        // Same fixed "more" arguments as Holder41: style 5, with the size fields and
        // thumbnailStyle set to 0.
        argJson.addProperty("style", 5);
        argJson.addProperty("mSize", 0);
        argJson.addProperty("size", 0);
        argJson.addProperty("thumbnailStyle", 0);
        setMoreClick(binding.icSecondTitle.llMoreNews, bean, argJson);

        super.bind(bean, position);


    }
}
