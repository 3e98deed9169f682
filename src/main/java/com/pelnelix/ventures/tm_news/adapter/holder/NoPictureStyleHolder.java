/*
 * Binds a news section whose articles are listed without pictures, under an optional section
 * header. The header visibility and list margin come first, then the background and text colors
 * from the item's remarks. The list itself is a non-scrolling vertical RecyclerView filled by
 * NoPictureStyleAdapter. The text color reaches the adapter through the shared columnParamsBean,
 * so it is set before the adapter is built, and the base bind runs last.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.NoPictureStyleAdapter;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.bean.v3.RemarksBean;
import com.pelnelix.ventures.tm_news.databinding.HolderNoPictureStyleBinding;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

import java.util.ArrayList;

/**
 * 无图
 *
 */
public class NoPictureStyleHolder extends BaseSecondHolder<HolderNoPictureStyleBinding> {

    /**
     * Captured from the layout's own top margin on the first bind, before any bind changes it;
     * null means not yet captured, and later binds restore this value.
     */
    private Integer defaultTopMargin;

    public NoPictureStyleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(NewArticleListBean t, int position) {
        // When the section shows without its own header, the header is hidden and the list gets a
        // 12dp top margin instead. Otherwise the header is shown and the original margin is restored,
        // so a recycled view does not keep them.
        if (defaultTopMargin == null) {
            defaultTopMargin = ((FrameLayout.LayoutParams) binding.rvDefaultStyle.getLayoutParams()).topMargin;
        }
        if (t.getShowHead() == 1) {
            //单独展示
            binding.icSecondTitle.getRoot().setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.rvDefaultStyle.getLayoutParams();
            layoutParams.topMargin = TMDensity.dipToPx(context, 12);
            binding.rvDefaultStyle.setLayoutParams(layoutParams);
        } else {
            binding.icSecondTitle.getRoot().setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.rvDefaultStyle.getLayoutParams();
            layoutParams.topMargin = defaultTopMargin;
            binding.rvDefaultStyle.setLayoutParams(layoutParams);
        }
        // INVISIBLE rather than GONE, so the header's bottom line still takes its space.
        binding.icSecondTitle.vBottomLine.setVisibility(View.INVISIBLE);
        // Black is the text color used when the remarks give none or a color fails to parse.
        int colorInt = Color.BLACK;
        // Color.parseColor throws on a malformed color string; the catch then applies the default
        // background, and colorInt stays black.
        try {
            RemarksBean remarksBean = t.getRemarksBean();
            if (!TextUtils.isEmpty(remarksBean.getBgColor())) {
                binding.stvBg.setSolid(Color.parseColor(remarksBean.getBgColor()));
            } else {
                binding.stvBg.setSolid(context.getResources().getColor(R.color.color_EFEFEE));
            }

            if (!TextUtils.isEmpty(remarksBean.getTextColor())) {
                colorInt = Color.parseColor(remarksBean.getTextColor());
            }
        } catch (Exception e) {
            binding.stvBg.setSolid(context.getResources().getColor(R.color.color_EFEFEE));
            binding.icSecondTitle.tvSecondTitle.setTextColor(Color.BLACK);
        }

        // Scrolling is refused in both directions, so touch scrolling goes to the enclosing list
        // instead of this nested one.
        binding.rvDefaultStyle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        binding.icSecondTitle.tvSecondTitle.setText(t.getTypeName());
        TMFontUtil.getInstance().setTextStyle(context, binding.icSecondTitle.tvSecondTitle, TMFontStyle.BOLD);

        binding.icSecondTitle.llMoreNews.setVisibility(View.GONE);

        // A missing list becomes empty so the adapter always gets a non-null list.
        ArrayList<NewArticleListBean> articleList = t.getArticleList();
        if (articleList == null) {
            articleList = new ArrayList<>();
        }

        // columnParamsBean is shared through the base holder and handed to the adapter below, so
        // its values must be set before the adapter is built.
        columnParamsBean.setTextColor(colorInt);
        columnParamsBean.setVoiceListButton(t.getRemarksBean().getVoiceListButton());

        NoPictureStyleAdapter adapter = new NoPictureStyleAdapter(articleList, columnParamsBean);
        adapter.setArticleOperationListener(articleOperationListener);
        binding.rvDefaultStyle.setAdapter(adapter);


        // special more
        JsonObject special = new JsonObject();
        // Payload for the "more" action: style 3, with both sizes and the thumbnail style set to
        // zero.
        special.addProperty("style", 3);
        special.addProperty("mSize", 0);
        special.addProperty("size", 0);
        special.addProperty("thumbnailStyle", 0);

        // llMoreNews was hidden above, so this listener sits on a view that is not shown.
        setMoreClick(binding.icSecondTitle.llMoreNews, t, special);
        super.bind(t, position);

    }
}
