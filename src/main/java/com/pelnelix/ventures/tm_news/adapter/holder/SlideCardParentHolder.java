/*
 * Binds a sliding-card column row: a header with the column name and a more link, then a
 * horizontal RecyclerView of cards served by a SlideCardAdapter built from this column's data. The
 * more link either opens a topic aggregation page, when the remarks content type is 2, or goes
 * through the shared setMoreClick with a style-5 descriptor. The base class bind runs last.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.adapter.SlideCardAdapter;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.bean.v3.RemarksBean;
import com.pelnelix.ventures.tm_news.databinding.ItemSlideCardParentBinding;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

// 滑动卡片专栏
public class SlideCardParentHolder extends BaseSecondHolder<ItemSlideCardParentBinding> {
    public SlideCardParentHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(NewArticleListBean data, int position) {
        View vHead = binding.icSecondTitle.getRoot();
        TextView tvSecondTitle = binding.icSecondTitle.tvSecondTitle;
        LinearLayout llMoreNews = binding.icSecondTitle.llMoreNews;

        if (data.getShowHead() == 1)
            vHead.setVisibility(View.GONE);
        else
            vHead.setVisibility(View.VISIBLE);
        tvSecondTitle.setText(data.getTypeName());
        TMFontUtil.getInstance().setTextStyle(context, tvSecondTitle, TMFontStyle.BOLD);

        // Header padding and divider margins both use the page interval, so the divider lines up
        // with the title text.
        vHead.setPadding(getPageInterval(), 0, getPageInterval(), 0);
        LinearLayout.LayoutParams lpBottomLine = (LinearLayout.LayoutParams) binding.vBottomLine.getLayoutParams();
        lpBottomLine.rightMargin = getPageInterval();
        lpBottomLine.leftMargin = getPageInterval();

        // A new adapter is created on every bind, so a recycled row never shows the previous
        // column's cards.
        SlideCardAdapter adapter = new SlideCardAdapter(data);
        adapter.setArticleOperationListener(articleOperationListener);
        // The list is horizontal only, with nested scrolling off, so vertical drags are left to
        // the enclosing list.
        binding.rvSlideCard.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.rvSlideCard.setNestedScrollingEnabled(false);
        binding.rvSlideCard.setAdapter(adapter);

        JsonObject dataSource = new JsonObject();
        dataSource.addProperty("style", 5);
        dataSource.addProperty("mSize", data.getSmallStyleOne());
        dataSource.addProperty("size", 0);
        dataSource.addProperty("thumbnailStyle", data.getThumbnailStyle());

        data.setCustomizeScaleFixed("16:9"); // 图片高度比例(该样式写死，不可以自定义)

        RemarksBean remarksBean = data.getRemarksBean();
        // Content type 2 builds an article whose id is the topic id, with mode 4 and subscribe
        // flag 1, and passes it to goNativeArticleInternal. A null remarks bean falls back to
        // setMoreClick.
        if (remarksBean != null && remarksBean.getContentType() == 2) {
            llMoreNews.setOnClickListener(v -> {
                // 打开对应的话题聚合页面
                NewArticleListBean newArticleListBean = new NewArticleListBean();
                newArticleListBean.setArticleId(data.getTopicId());
                newArticleListBean.setArticleMode(4);
                newArticleListBean.setTitle(data.getTitle());
                newArticleListBean.setTypeId(data.getTypeId());
                newArticleListBean.setIsSubscribe(1);
                ActivityUtil.getInstance().goNativeArticleInternal(context, newArticleListBean);
            });
        } else {
            setMoreClick(llMoreNews, data, dataSource);
        }

        // Base binding runs after the header, card list and more link are set up.
        super.bind(data, position);
    }
}
