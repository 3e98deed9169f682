/*
 * Shows a column's "more" video list as a grid of one or two columns, chosen by the column's video
 * type, backed by NewsListForVideoAdapterSecond over the inherited articleListBeans. The adapter's
 * listener reports operation 1 for a click and 3 for a share. Clicks go through onClickArticle,
 * which clickArticle also uses. Mode-2 items in a column whose smallTypeOne is not 1 open the
 * vertical video screen with every mode-2 item and the clicked item's position. All other items
 * open as native articles. onLoadData requests one page through createRequestParam.
 */
package com.pelnelix.ventures.tm_news.view.newslist.more;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.adapter.newslist.NewsListForVideoAdapterSecond;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.inf.ArticleOperationListener;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ShareUtil;
import com.pelnelix.ventures.tm_news.widget.ShieldDialogNotice;

import java.util.ArrayList;
import java.util.List;

public class VideoMoreListActivity extends BaseSecondaryColumnNewsListActivity implements ArticleOperationListener {

    @Override
    public void initBundleData() {
        super.initBundleData();
        // The superclass reads bundle data first. finish() only asks the activity to close, and
        // the method still returns normally.
        if (getIntent() == null) finish();
    }

    @Override
    public void initView() {
        super.initView();
        adapter = initAdapter();
        // A video type of 9 gives two columns. Any other value gives a single-column list.
        int spanCount = columnParamsBean.getVideoType() == 9 ? 2 : 1;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(currentActivity, spanCount);
        rvBaseSecondaryColumnNewsList.setLayoutManager(gridLayoutManager);
        rvBaseSecondaryColumnNewsList.setHasFixedSize(true);
        rvBaseSecondaryColumnNewsList.setNestedScrollingEnabled(false);
        // Fixed size tells RecyclerView that adapter changes don't alter its own dimensions. With
        // nested scrolling off, it won't drive a scrolling parent.
        rvBaseSecondaryColumnNewsList.setAdapter(adapter);
    }

    @Override
    protected BaseMultiItemQuickAdapter<NewArticleListBean, BaseHolder> initAdapter() {
        NewsListForVideoAdapterSecond adapter = new NewsListForVideoAdapterSecond(articleListBeans, columnParamsBean);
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
                // The list keeps the feed's order and holds only mode-2 items, so the index below
                // counts within this list alone.
                ArrayList<NewArticleListBean> list = new ArrayList<>();
                for (int m = 0; m < articleListBeans.size(); m++) {
                    NewArticleListBean bean = articleListBeans.get(m);
                    if (bean.getArticleMode() == 2) list.add(bean);
                }

                for (NewArticleListBean sourceBean : list) {
                    // index is incremented before the comparison, so the first matching id gives a
                    // zero-based position. For modes [2,1,2] and a click on the third item, the
                    // list is two entries long and index is 1.
                    index++;
                    if (sourceBean.getArticleId() == item.getArticleId()) {
                        break;
                    }
                }

                // The vertical video screen receives the clicked id, the column type id, the
                // item's subscribe flag, the mode-2 list, that position and smallTypeOne.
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
        // The dialog is given the article id and this column's type id, and is shown on this
        // activity.
        ShieldDialogNotice.newInstance(article.getArticleId(), columnParamsBean.getTypeId()).show(this);
    }

    @Override
    public JsonObject createRequestParam() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type_id", columnParamsBean.getTypeId());
        // No article_modes field is added here, so the request carries only type, paging, a
        // 20-item page size and the fixed flags.
        jsonObject.addProperty("index", pageIndex);
        jsonObject.addProperty("page_size", 20);
        jsonObject.addProperty("is_two_type", "2");
        jsonObject.addProperty("component_version", 3932);
        return jsonObject;
    }
}
