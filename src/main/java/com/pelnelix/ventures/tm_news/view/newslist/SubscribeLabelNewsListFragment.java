/*
 * Extends the creator label news list to show subscription articles, and adds a multi-column mode.
 * loadData chooses one of three requests: an extend-type list, a secondary-column list with its
 * own page counter, or the parent's default list. getArticleListCallback then merges each page and
 * advances whichever page counter was used.
 */
package com.pelnelix.ventures.tm_news.view.newslist;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;

import java.util.List;

public class SubscribeLabelNewsListFragment extends CreatorClassLabelNewsListFragment {

    //扩展栏目ID
    private int extendTypeId = -1;
    @Override
    protected void initBundleData() {
        super.initBundleData();
        // The articleSource value 2 and an empty subscribeId are set after the parent reads its
        // arguments, so these values replace the parent's.
        articleSource = 2;
        //订阅号Id,为空
        subscribeId = "";
        Bundle bundle = getArguments();
        if(bundle!=null){
            // Without this argument the article modes default to "1,2,3,4,5,6,10,11".
            subscribeArticleModes = bundle.getString("article_modes", "1,2,3,4,5,6,10,11");
            //扩展栏目ID
            extendTypeId = bundle.getInt("extendTypeId", -1);
        }
    }

    /**
     * With list style 4 and an extend type ID above 0, the first-level load uses the extend-type
     * request. Once loading moves to the secondary column, the by-type request is used. Every
     * other case falls back to the parent.
     */
    @Override
    protected void loadData() {

        //如果是多栏目
        if(listStyle==4 && extendTypeId>0 && !isLoadSecondaryColumn){
            articleType = "type";
            presenter.getExtendTypeArticleList(createArticleListRequestParam());
        }else {
            if (listStyle == 4 && isLoadSecondaryColumn) {
                // The secondary query never asks for page 1: a counter still at 1 is moved to 2
                // before the request.
                if (secondaryColumnPageIndex == 1) {
                    secondaryColumnPageIndex = 2;
                }
                // When only video is requested, the modes are narrowed to "2,6" instead of
                // subscribeArticleModes.
                presenter.getSubscribeArticleListByType(String.valueOf(subscribeTypeId), subscribeId, secondaryColumnPageIndex, 20, requestOnlyVideo?"2,6":subscribeArticleModes);
            } else {
                //加载全部
                super.loadData();
            }
        }
    }

    @Override
    protected JsonObject createArticleListRequestParam(){

        JsonObject params = super.createArticleListRequestParam();
        if(listStyle==4){
            // extend_type_id is added only for list style 4, and it is -1 when the argument was
            // absent.
            params.addProperty("extend_type_id", extendTypeId);
        }
        return params;
    }

    @Override
    protected void getArticleListCallback(List<NewArticleListBean> serverList) {


        // A null list means the request failed; an empty list means it returned nothing.
        if (serverList == null) {
            //加载失败
            showLoadFailedView();
            return;
        }

        // The empty view is shown only when page 1 comes back empty and nothing is already shown.
        if (pageIndex == 1 && serverList.isEmpty() && articleList.isEmpty()) {
            //第一页加载，数据为空且(数据列表为空)，显示空页面
            showEmptyView();
            return;
        }

        //显示加载成功页面
        showLoadSuccessView();

        //第一页，清空已加载的数据
        if (pageIndex == 1) {
            articleList.clear();
        }

        if (isLoadSecondaryColumn) {
            setSecondaryColumnData(serverList);
            //所有栏目的话，一页传20条，不足20条时，停止加载
            if (serverList.size() < 20) {
                noMoreData();
            }
        } else {
            setFirstLevelColumnData(serverList);
            // In the extend-type mode only a completely empty page stops loading.
            if(articleType.equals("type")){
                if(serverList.isEmpty()){
                    noMoreData();
                }
            }
        }

        //一级/二级栏目查询，分别为不同的页码的+1
        if (isLoadSecondaryColumn) {
            // The two page counters advance on their own, so switching columns does not reset the
            // first-level page.
            secondaryColumnPageIndex += 1;
        } else {
            pageIndex += 1;
        }
    }
}
