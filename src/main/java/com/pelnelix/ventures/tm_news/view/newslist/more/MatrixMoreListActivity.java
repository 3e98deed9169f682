/*
 * Shows a column's "more" list as a grid whose span count comes from columnParamsBean, backed by a
 * MatrixAdapter over the inherited articleListBeans. initView builds the adapter and attaches it
 * to the inherited RecyclerView, and onLoadData asks the presenter for one page built by
 * createRequestParam. The adapter's listener reports a click as operation code 1, which opens the
 * item as a native article. noLikeArticle opens a shield dialog for the article within this
 * column.
 */
package com.pelnelix.ventures.tm_news.view.newslist.more;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.adapter.MatrixAdapter;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.inf.ArticleOperationListener;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.view.newslist.NewsListContract;
import com.pelnelix.ventures.tm_news.widget.ShieldDialogNotice;
import com.pelnelix.ventures.tools.TMDensity;

/**
 * 栏目组件 矩阵
 */
public class MatrixMoreListActivity extends BaseSecondaryColumnNewsListActivity implements ArticleOperationListener, NewsListContract.View {
    @Override
    protected BaseMultiItemQuickAdapter<NewArticleListBean, BaseHolder> initAdapter() {
        MatrixAdapter matrixAdapter = new MatrixAdapter(articleListBeans, columnParamsBean);
        // Both overloads end in the three-argument one. The two-argument form passes an empty
        // JsonObject, and any code other than 1 is ignored.
        matrixAdapter.setArticleOperationListener(new ArticleOperationListener() {
            @Override
            public void articleOperation(int i, NewArticleListBean item) {
                articleOperation(i, item, new JsonObject());
            }

            @Override
            public void articleOperation(int i, NewArticleListBean item, JsonObject jsonObject) {
                // 1: article clicked
                if (i == 1) {
                    // The qualified call reaches the activity's clickArticle rather than any
                    // member of the anonymous listener.
                    MatrixMoreListActivity.this.clickArticle(item);
                }
            }
        });
        return matrixAdapter;
    }

    @Override
    public void initBundleData() {
        // With no intent the activity finishes and returns at once, so super.initBundleData() is
        // skipped.
        if (getIntent() == null) {
            finish();
            return;
        }
        super.initBundleData();
    }

    @Override
    public void initView() {
        super.initView();
        // Assigning the inherited adapter field before setAdapter keeps the field and the
        // RecyclerView on the same adapter instance.
        adapter = initAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(currentActivity, columnParamsBean.getGridSpanCount());
        rvBaseSecondaryColumnNewsList.setLayoutManager(gridLayoutManager);
        // Fixed size tells RecyclerView that adapter changes don't alter its own dimensions.
        // Disabling nested scrolling keeps it from driving a scrolling parent.
        rvBaseSecondaryColumnNewsList.setHasFixedSize(true);
        rvBaseSecondaryColumnNewsList.setNestedScrollingEnabled(false);
        rvBaseSecondaryColumnNewsList.setAdapter(adapter);
        // The configured page interval is converted from dp to pixels for this screen. It is used
        // as left and right padding only, so top and bottom stay at zero.
        int padding = TMDensity.dipToPx(currentActivity, ConfigUtil.getInstance().getPageInterval());
        rvBaseSecondaryColumnNewsList.setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onLoadData() {
        JsonObject requestParam = createRequestParam();
        presenter.getTypeArticleListV3(requestParam);
    }

    @Override
    public JsonObject createRequestParam() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type_id", columnParamsBean.getTypeId());
        // pageIndex is inherited, so paging follows whatever advances it. Each request asks for 20
        // items, and the remaining fields are sent as fixed values.
        jsonObject.addProperty("index", pageIndex);
        jsonObject.addProperty("page_size", 20);
        jsonObject.addProperty("is_two_type", "2");
        jsonObject.addProperty("article_modes", "1,2,3,4,5,6,10,11");
        jsonObject.addProperty("component_version", 3932);
        return jsonObject;
    }

    @Override
    public void clickArticle(NewArticleListBean newArticleListBean) {
        ActivityUtil.getInstance().goNativeArticle(currentActivity, newArticleListBean);
    }

    @Override
    public void noLikeArticle(NewArticleListBean newArticleListBean) {
        // The dialog is given the article id and this column's type id, and is shown on this
        // activity.
        ShieldDialogNotice.newInstance(newArticleListBean.getArticleId(), columnParamsBean.getTypeId()).show(this);
    }
}
