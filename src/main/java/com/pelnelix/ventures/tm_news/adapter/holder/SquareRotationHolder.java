/*
 * Binds a titled carousel section: it sets the header and margins from page and list spacing, then
 * fills the carousel with the item's child articles through SquareRotationListAdapter. Margin
 * rules depend on isShowBottomLine, the item's showHead value and the row position, and later
 * rules overwrite earlier ones. The "more" link gets a fixed style descriptor, and the 16:9 scale
 * is stored on the item before the base class binds it.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.adapter.SquareRotationListAdapter;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.bean.v3.RemarksBean;
import com.pelnelix.ventures.tm_news.databinding.ItemSquareRotationBinding;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

import java.util.List;

/**
 * 方阵列表
 */
public class SquareRotationHolder extends BaseSecondHolder<ItemSquareRotationBinding> {


    public SquareRotationHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(@NonNull final NewArticleListBean item, int position) {
        View icSecondTitle = binding.icSecondTitle.getRoot(); //头部
        TextView tvSecondTitle = binding.icSecondTitle.tvSecondTitle; //标题
        LinearLayout llMoreNews = binding.icSecondTitle.llMoreNews; //更多
        LinearLayout llBanner = binding.llBanner;
        binding.icSecondTitle.vBottomLine.setVisibility(View.INVISIBLE);
        icSecondTitle.setPadding(getPageInterval(), 0, getPageInterval(), 0);
        // These layout params are changed in place, so the new margins apply from the next layout
        // pass.
        LinearLayout.LayoutParams vbottomParm = (LinearLayout.LayoutParams) binding.vBottomLine.getLayoutParams();
        vbottomParm.leftMargin = getPageInterval();
        vbottomParm.rightMargin = getPageInterval();
        RemarksBean remarksBean = item.getRemarksBean();
        //当配置色值第一个时 此View不显示
        binding.icSecondTitle.vBottomLine.setVisibility(remarksBean.getColorChange() == 1 ? View.INVISIBLE : View.VISIBLE);
        LinearLayout.LayoutParams bannerlayoutParams = (LinearLayout.LayoutParams) llBanner.getLayoutParams();
        // Worked case: isShowBottomLine false and showHead 1 gives a list-interval top margin, but
        // row 0 then resets it to 0 below. With showHead 2, the header is visible and the
        // list-interval margin stays.
        if (isShowBottomLine) {
            bannerlayoutParams.topMargin = getListInterval();
        } else {
            if (item.getShowHead() == 1) {
                bannerlayoutParams.topMargin = getListInterval();
            } else {
                bannerlayoutParams.topMargin = 0;
            }
        }
        bannerlayoutParams.bottomMargin = getListInterval();
        bannerlayoutParams.leftMargin = (int) (1.0f * getPageInterval());
        bannerlayoutParams.rightMargin = (int) (1.0f * getPageInterval());
        //只有在是二级显示的时候，才将头部进行显示
        if (item.getShowHead() == 2) {
            icSecondTitle.setVisibility(View.VISIBLE);
        } else {
            icSecondTitle.setVisibility(View.GONE);
            // Only the first row loses its top gap when the header is hidden, so the section sits
            // flush at the top of the list.
            if (position == 0) {
                bannerlayoutParams.topMargin = 0;
            }
        }
        tvSecondTitle.setText(item.getTypeName());
        TMFontUtil.getInstance().setTextStyle(context, tvSecondTitle, TMFontStyle.BOLD);

        List<NewArticleListBean> articleList = item.getArticleList();
        SquareRotationListAdapter adapter = new SquareRotationListAdapter(articleList);
        adapter.setArticleOperationListener(articleOperationListener);
        // The carousel's item count is set before the adapter is attached.
        binding.rvCoverFlow.setMaxItemsLength(articleList.size());
        binding.rvCoverFlow.setAdapter(adapter);
        // With two or more articles, the carousel scrolls to the second one. With zero or one
        // article, it stays where it is.
        if (articleList.size() > 1) {
            binding.rvCoverFlow.smoothScrollToPosition(1);
        }


        // Style 5 with zero sizes describes this section to the "more" handler in setMoreClick.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("style", 5);
        jsonObject.addProperty("mSize", 0);
        jsonObject.addProperty("size", 0);
        jsonObject.addProperty("thumbnailStyle", 0);
        //更多按钮
        setMoreClick(llMoreNews, item, jsonObject);
        // The scale is written onto the item before super.bind so the base class sees it.
        item.setCustomizeScaleFixed("16:9");
        super.bind(item, position);
    }
}
