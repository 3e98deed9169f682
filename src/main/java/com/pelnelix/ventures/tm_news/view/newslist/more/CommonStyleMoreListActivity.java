/*
 * Fills the base list with CommonStyleAdapter and fetches each page, reading pageIndex at call
 * time so refresh and load-more share one request path.
 */
package com.pelnelix.ventures.tm_news.view.newslist.more;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.adapter.CommonStyleAdapter;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.inf.ArticleOperationListener;
import com.pelnelix.ventures.tm_news.view.newslist.NewsListContract;

/**
 * 更多列表，继承基类：数据请求解耦，列表中视频播放器的释放由基类处理
 */
public class CommonStyleMoreListActivity extends BaseSecondaryColumnNewsListActivity implements ArticleOperationListener, NewsListContract.View {

    @Override
    protected BaseMultiItemQuickAdapter<NewArticleListBean, BaseHolder> initAdapter() {
        CommonStyleAdapter adapter = new CommonStyleAdapter(this.articleListBeans, this.columnParamsBean);
        adapter.setArticleOperationListener(this);
        return adapter;
    }

    @Override
    public void onLoadData() {
        // Article source 1 sends the JSON built by createRequestParam; any other source asks for
        // subscribed articles by type id, or by subscribeIds when those are set, never both.
        if (this.columnParamsBean.getArticleSource() == 1) {
            presenter.getTypeArticleListV3(createRequestParam());
        } else {
            if (TextUtils.isEmpty(columnParamsBean.getSubscribeIds())) {
                presenter.getSubscribeArticleListByType(String.valueOf(this.columnParamsBean.getTypeId()), "", pageIndex, 20, "1,2,3,4,5,6,10,11");
            } else {
                presenter.getSubscribeArticleListByType("", this.columnParamsBean.getSubscribeIds(), pageIndex, 20, "1,2,3,4,5,6,10,11");
            }
        }
    }

    @Override
    public JsonObject createRequestParam() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type_id", this.columnParamsBean.getTypeId());
        jsonObject.addProperty("index", pageIndex);
        // Must stay 20, since the base class treats a 20-item response as a sign that more pages
        // exist.
        jsonObject.addProperty("page_size", 20);
        jsonObject.addProperty("is_two_type", "2");
        jsonObject.addProperty("article_modes", "1,2,3,4,5,6,10,11");
        jsonObject.addProperty("component_version", 3932);
        return jsonObject;
    }

}
