/*
 * Shows a column's "more" list as a fixed three-column grid, backed by
 * ThreePictureCardChildAdapter over the inherited articleListBeans. The adapter's listener reports
 * operation 1 for a click and 3 for a share. Clicks go through onClickArticle, which clickArticle
 * also uses. onClickArticle opens most items as native articles. For mode-2 items in a column
 * whose smallTypeOne is not 1, it instead gives the vertical video screen every mode-2 item and
 * the clicked item's position among them. onLoadData requests one page from the presenter using
 * createRequestParam.
 */
package com.pelnelix.ventures.tm_news.view.newslist.more;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.adapter.ThreePictureCardChildAdapter;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.inf.ArticleOperationListener;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ShareUtil;
import com.pelnelix.ventures.tm_news.widget.ShieldDialogNotice;

import java.util.ArrayList;
import java.util.List;

public class ThreePictureCardListActivity extends BaseSecondaryColumnNewsListActivity implements ArticleOperationListener {

    @Override
    public void initBundleData() {
        super.initBundleData();
        // The superclass reads bundle data first. finish() only asks the activity to close, so
        // this method still returns normally afterwards.
        if (getIntent() == null) finish();
    }

    @Override
    public void initView() {
        super.initView();
        adapter = initAdapter();
        // The span count is fixed at 3 here rather than taken from the column parameters.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(currentActivity, 3);
        rvBaseSecondaryColumnNewsList.setLayoutManager(gridLayoutManager);
        rvBaseSecondaryColumnNewsList.setHasFixedSize(true);
        rvBaseSecondaryColumnNewsList.setNestedScrollingEnabled(false);
        rvBaseSecondaryColumnNewsList.setAdapter(adapter);
    }

    @Override
    protected BaseMultiItemQuickAdapter<NewArticleListBean, BaseHolder> initAdapter() {
        ThreePictureCardChildAdapter adapter = new ThreePictureCardChildAdapter(articleListBeans);
        adapter.setArticleOperationListener(new ArticleOperationListener() {
            @Override
            public void articleOperation(int i, NewArticleListBean item) {
                articleOperation(i, item, new JsonObject());
            }

            @Override
            public void articleOperation(int i, NewArticleListBean item, JsonObject jsonObject) {
                // 1: article clicked, 3: share
                if (i == 1) {
                    onClickArticle(item);
                } else if (i == 3) {
                    ShareUtil.getInstance(currentActivity).shareItemInternal(currentActivity, item, columnParamsBean.getArticleSource());
                }
            }
        });
        return adapter;
    }

    @Override
    protected void onLoadData() {
        JsonObject object = createRequestParam();
        presenter.getTypeArticleListV3(object);
    }

    public void onClickArticle(NewArticleListBean item) {
        int articleMode = item.getArticleMode();
        if (articleMode != 2) {
            ActivityUtil.getInstance().goNativeArticle(currentActivity, item);
        } else {
            // A smallTypeOne of 1 sends even mode-2 items to the native article page.
            if (columnParamsBean.getSmallTypeOne() != 1) {
                int index = -1;
                // The filtered list keeps the order of articleListBeans and holds only mode-2
                // items. The index found below is therefore a position in this list, not in the
                // full feed.
                ArrayList<NewArticleListBean> list = new ArrayList<>();
                for (int m = 0; m < articleListBeans.size(); m++) {
                    NewArticleListBean bean = articleListBeans.get(m);
                    if (bean.getArticleMode() == 2) list.add(bean);
                }

                for (NewArticleListBean sourceBean : list) {
                    // index starts at -1 and is incremented before the comparison, so the first
                    // entry with the clicked item's id yields its zero-based position. For
                    // example, with modes [1,2,3,2,2] and a click on the fourth item, the list has
                    // three entries and index is 1.
                    index++;
                    if (sourceBean.getArticleId() == item.getArticleId()) {
                        break;
                    }
                }

                // The vertical video screen receives the clicked id, the column type id, the
                // item's subscribe flag, the mode-2 list, the position found above and
                // smallTypeOne.
                ActivityUtil.getInstance().goVideoVertical(currentActivity,
                        item.getArticleId(),
                        columnParamsBean.getTypeId(),
                        item.getIsSubscribe(),
                        list,
                        index,
                        columnParamsBean.getSmallTypeOne());
            } else {
                ActivityUtil.getInstance().goNativeArticle(currentActivity, item);
            }
        }
    }


    @Override
    public void clickArticle(NewArticleListBean article) {
        onClickArticle(article);
    }

    @Override
    public void noLikeArticle(NewArticleListBean article) {
        ShieldDialogNotice.newInstance(article.getArticleId(), columnParamsBean.getTypeId()).show(this);
    }

    @Override
    public JsonObject createRequestParam() {
        // Each request asks for 20 items at the inherited pageIndex. The remaining fields are sent
        // as fixed values.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type_id", columnParamsBean.getTypeId());
        jsonObject.addProperty("index", pageIndex);
        jsonObject.addProperty("page_size", 20);
        jsonObject.addProperty("is_two_type", "2");
        jsonObject.addProperty("article_modes", "1,2,3,4,5,6,10,11");
        jsonObject.addProperty("component_version", 3932);
        return jsonObject;
    }
}
