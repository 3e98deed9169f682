/*
 * Binds a titled block whose articles are laid out by CommonStyleAdapter in a nested list. The
 * layout uses the block's thumbnail style and small style one. The views are looked up in the
 * constructor. bind sets the header and copies the styles into the shared column parameters before
 * creating the adapter. It then wires the more click before running the base binding.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.CommonStyleAdapter;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.databinding.HolderdefaultstyleBinding;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

/**
 * 选框列表各种缩略图 自定义列数
 */
public class CommonStyleHolder extends BaseSecondHolder<HolderdefaultstyleBinding> {
    private final TextView tvSecondTitle;
    private final LinearLayout llMoreNews;
    private final RecyclerView defaultStyleItemRv;
    private final LinearLayout holderSecondHead;

    public CommonStyleHolder(View itemView) {
        super(itemView);
        llMoreNews = itemView.findViewById(R.id.ll_more_news);
        tvSecondTitle = itemView.findViewById(R.id.tv_second_title);
        defaultStyleItemRv = itemView.findViewById(R.id.rv_default_style);
        holderSecondHead = itemView.findViewById(R.id.ic_second_title);
    }


    public void bind(final NewArticleListBean data, int position) {
        // Hides the header when show_head is 1 and shows it otherwise.
        if (data.getShowHead() == 1) {
            holderSecondHead.setVisibility(View.GONE);
        } else {
            holderSecondHead.setVisibility(View.VISIBLE);
        }
        tvSecondTitle.setText(data.getTypeName());
        TMFontUtil.getInstance().setTextStyle(context, tvSecondTitle, TMFontStyle.BOLD);
        // The styles must be written before the adapter is built, because the adapter receives
        // this same columnParamsBean.
        columnParamsBean.setThumbnailStyle(data.getThumbnailStyle());
        columnParamsBean.setSmallTypeOne(data.getSmallStyleOne());
        CommonStyleAdapter dzhAdapter = new CommonStyleAdapter(data.getArticleList(),columnParamsBean);
        dzhAdapter.setArticleOperationListener(articleOperationListener);
        // Scrolling is disabled in both directions so the nested list never scrolls on its own
        // inside the outer list.
        defaultStyleItemRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        defaultStyleItemRv.setAdapter(dzhAdapter);
        //更多操作
        JsonObject moreParams = new JsonObject();
        moreParams.addProperty("style", 4);
        moreParams.addProperty("mSize", 0);
        moreParams.addProperty("size", 0);
        moreParams.addProperty("thumbnailStyle", data.getSmallStyleOne());
        setMoreClick(llMoreNews, data, moreParams);
        // The base binding runs on every bind here, with no check on the article list.
        super.bind(data, position);
    }


}
