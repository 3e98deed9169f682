/*
 * Binds a picture-card section: an optional header, a three-column grid of child articles from
 * ThreePictureCardChildAdapter, and a "more" link. The article listener is passed on to the child
 * adapter. When the remarks mark the content as type 2, the "more" link opens the topic as a
 * native article. Otherwise it goes through setMoreClick with a style-12 descriptor built from the
 * item's small style and thumbnail style.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.adapter.ThreePictureCardChildAdapter;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.bean.v3.RemarksBean;
import com.pelnelix.ventures.tm_news.databinding.ItemThreePictureCardParentBinding;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

/**
 * 图文卡片列表
 */
public class ThreePictureCardParentHolder extends BaseSecondHolder<ItemThreePictureCardParentBinding> {

    public ThreePictureCardParentHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(@NonNull final NewArticleListBean item, int position) {
        View icSecondTitle = binding.icSecondTitle.getRoot(); //头部
        TextView tvSecondTitle = binding.icSecondTitle.tvSecondTitle; //标题
        LinearLayout llMoreNews = binding.icSecondTitle.llMoreNews; //更多
        //隐藏第二个头部
        if (item.getShowHead() == 1) {
            icSecondTitle.setVisibility(View.GONE);
        } else {
            icSecondTitle.setVisibility(View.VISIBLE);
        }
        tvSecondTitle.setText(item.getTypeName());
        TMFontUtil.getInstance().setTextStyle(context, tvSecondTitle, TMFontStyle.BOLD);
        //左右边距
        icSecondTitle.setPadding(getPageInterval(), 0, getPageInterval(), 0);
        // The divider's margins are changed on its existing layout params, which match the header
        // padding.
        LinearLayout.LayoutParams vBottomLine = (LinearLayout.LayoutParams) binding.vBottomLine.getLayoutParams();
        vBottomLine.rightMargin = getPageInterval();
        vBottomLine.leftMargin = getPageInterval();
        //列表数据
        ThreePictureCardChildAdapter mAdapter = new ThreePictureCardChildAdapter(item.getArticleList());
        //设置新闻item点击监听
        mAdapter.setArticleOperationListener(articleOperationListener);
        binding.rvThreePictureCard.setNestedScrollingEnabled(false);
        // Scrolling is turned off in both directions, so the grid lays out all of its cards inside
        // the enclosing list.
        binding.rvThreePictureCard.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.rvThreePictureCard.setAdapter(mAdapter);

        // The descriptor given to setMoreClick: style 12, with mSize and thumbnailStyle taken from
        // the item.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("style", 12);
        jsonObject.addProperty("mSize", item.getSmallStyleOne());
        jsonObject.addProperty("size", 0);
        jsonObject.addProperty("thumbnailStyle", item.getThumbnailStyle());

        //更多按钮
        RemarksBean remarksBean = item.getRemarksBean();
        if (remarksBean != null) {
            if (remarksBean.getContentType() == 2) {
                llMoreNews.setOnClickListener(v -> {
                    // The click builds a new bean: the topic ID becomes the article ID, with mode
                    // 4 and subscribe flag 1, and the section title and type are copied from the
                    // item.
                    NewArticleListBean articleListBean = new NewArticleListBean();
                    articleListBean.setArticleId(item.getTopicId());
                    articleListBean.setArticleMode(4);
                    articleListBean.setTitle(item.getTitle());
                    articleListBean.setTypeId(item.getTypeId());
                    articleListBean.setIsSubscribe(1);
                    ActivityUtil.getInstance().goNativeArticleInternal(context, articleListBean);
                });
            } else {
                setMoreClick(llMoreNews, item, jsonObject);
            }
        } else {
            setMoreClick(llMoreNews, item, jsonObject);
        }
        // The base binding runs last, after the header, grid and "more" link are set.
        super.bind(item, position);
    }
}
