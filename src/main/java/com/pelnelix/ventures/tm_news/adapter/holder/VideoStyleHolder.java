/*
 * Shows one category block: a header with the name and a more link, above a non-scrolling grid of
 * the category's articles. videoSizeType, fixed at construction, sets the grid's column count. It
 * also sets the style code (10 for one column, 9 otherwise) written into columnParamsBean and the
 * more params. Item taps from the grid either open the vertical video player or reach this
 * holder's listener as type 1; other types pass straight through.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.adapter.newslist.NewsListForVideoAdapterSecond;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.databinding.HolderVideoStyleBinding;
import com.pelnelix.ventures.tm_news.inf.ArticleOperationListener;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 视频样式分类
 */
public class VideoStyleHolder extends BaseSecondHolder<HolderVideoStyleBinding> {

    /**
     * Overwritten by the constructor's size argument.
     */
    private int videoSizeType = 1;
    private NewsListForVideoAdapterSecond listAdapter;
    private final LinearLayout llMoreNews;
    private final TextView tvSecondTitle;
    private final RecyclerView defaultStyleItemRv;
    private final LinearLayout holderSecondHead;
    private final View vBottomLine;

    public VideoStyleHolder(@NonNull View itemView, int size) {
        super(itemView);
        llMoreNews = itemView.findViewById(R.id.ll_more_news);
        tvSecondTitle = itemView.findViewById(R.id.tv_second_title);
        defaultStyleItemRv = itemView.findViewById(R.id.rv_default_style);
        holderSecondHead = itemView.findViewById(R.id.ic_second_title);
        vBottomLine = itemView.findViewById(R.id.v_bottom_line);
        this.videoSizeType = size;
    }


    @Override
    public void bind(NewArticleListBean item, int position) {
        bind(item, position, false);
    }

    /**
     * Builds a new layout manager, adapter and listener on every bind, so nothing from the
     * previous item's grid carries over. isLast hides the bottom divider; the one-argument bind
     * passes false.
     */
    public void bind(NewArticleListBean item, int position, boolean isLast) {
        if (item.getShowHead() == 1) {
            // 隐藏头部
            holderSecondHead.setVisibility(View.GONE);
        } else {
            holderSecondHead.setVisibility(View.VISIBLE);
        }

        defaultStyleItemRv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        tvSecondTitle.setText(item.getTypeName());
        TMFontUtil.getInstance().setTextStyle(context, tvSecondTitle, TMFontStyle.BOLD);

        defaultStyleItemRv.setLayoutManager(new GridLayoutManager(context, videoSizeType));
        int videoTybe = videoSizeType == 1 ? 10 : 9;
        // columnParamsBean may be an instance shared through setColumnParamsBean, so these writes
        // are seen by every holder that holds it.
        columnParamsBean.setVideoType(videoTybe);
        columnParamsBean.setThumbnailStyle(item.getThumbnailStyle());
        listAdapter = new NewsListForVideoAdapterSecond(item.getArticleList(), columnParamsBean);
        listAdapter.setArticleOperationListener(new ArticleOperationListener() {
            @Override
            public void articleOperation(int type, NewArticleListBean itemArticle) {
                articleOperation(type, itemArticle, new JsonObject());
            }

            @Override
            public void articleOperation(int type, NewArticleListBean itemArticle, JsonObject extendsParams) {
                // Type 1 uses the block's small style, not the tapped article's; the other branch
                // calls the two-argument overload, so extendsParams is not passed on.
                if (type == 1) {
                    int smallStlye = item.getSmallStyleOne();
                    clickArticle(itemArticle, smallStlye);
                } else {
                    VideoStyleHolder.this.articleOperationListener.articleOperation(type, itemArticle);
                }
            }
        });

        defaultStyleItemRv.setHasFixedSize(true);
        defaultStyleItemRv.setNestedScrollingEnabled(false);
        defaultStyleItemRv.setAdapter(listAdapter);

        vBottomLine.setVisibility(isLast ? View.GONE : View.VISIBLE);

        JsonObject more = new JsonObject();
        // Params for the type 4 more click, with the same 10/9 style mapping as the grid.
        more.addProperty("style", videoSizeType == 1 ? 10 : 9);
        more.addProperty("mSize", 0);
        more.addProperty("size", 0);
        more.addProperty("thumbnailStyle", item.getSmallStyleOne());


        setMoreClick(llMoreNews, item, more);
        super.bind(item, position);
    }

    private void clickArticle(NewArticleListBean details, int smallStlye) {

        // Styles 2 and 3 open the vertical player with a copy of the adapter's list and the tapped
        // index, e.g. the third of five items gives index 2. index stays -1 when there is no
        // adapter or indexOf finds no match.
        if (smallStlye == 2 || smallStlye == 3) {
            //跳转垂直视频播放界面
            ArrayList<NewArticleListBean> articales = new ArrayList<>();
            int index = -1;
            if (listAdapter != null) {
                List<NewArticleListBean> data = listAdapter.getData();
                articales.addAll(data);
                index = data.indexOf(details);

            }

            ActivityUtil.getInstance().goVideoVertical(context, details.getArticleId(), details.getTypeId(), details.getIsSubscribe(), articales, index, smallStlye);
        } else {
            if (articleOperationListener != null) {
                articleOperationListener.articleOperation(1, details);
            }
        }
    }
}
