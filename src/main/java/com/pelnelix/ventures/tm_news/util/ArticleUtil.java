/*
 * Builds view data from article beans. It picks the author object an article carries, flattens
 * nested article lists into an audio play list, finds a play position in such a list, and packs
 * column display settings into a Bundle as JSON. The author and column helpers take a single
 * article. The audio helpers work on lists, and getCurrentPlayPosition searches a list of the kind
 * getAudioPlayList returns.
 */
package com.pelnelix.ventures.tm_news.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelnelix.ventures.tm_news.bean.v3.AuthorInfoBean;
import com.pelnelix.ventures.tm_news.bean.v3.ColumnParamsBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.NewsAudioBean;

import java.util.ArrayList;
import java.util.List;

public class ArticleUtil {


    /**
     * 获取作者详情的
     *
     * @param newArticleListBean 文章
     * @return 作者信息，没有时为 null
     */
    public static AuthorInfoBean getAuthorInfo(NewArticleListBean newArticleListBean) {
        AuthorInfoBean authorInfoBean = null;
        // A positive creator member id makes the member field the source; otherwise the subscribe
        // fields are tried, and with neither id positive the result stays null.
        int memberId = newArticleListBean.getCreateMemberId();
        if (memberId > 0) {
            // String.valueOf turns a null member into the text "null", so that string is rejected
            // alongside empty and "[]". A match is then copied into AuthorInfoBean by writing it
            // to JSON and reading it back.
            String member = String.valueOf(newArticleListBean.getMember());
            if (!TextUtils.isEmpty(member) && !member.equals("[]") && !member.equals("null")) {
                authorInfoBean = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(newArticleListBean.getMember()), AuthorInfoBean.class);
            }
        } else {
            int sourceType = 1;//数据的来源：1=接口 subscribe 2=接口subscribeList
            long subscribeId = newArticleListBean.getSubscribeId(); //创作者id
            if (subscribeId > 0) {
                String subscribe = "";
                if (newArticleListBean.getSubscribe() != null) {
                    subscribe = String.valueOf(newArticleListBean.getSubscribe());
                }
                // subscribeList is used only when subscribe is null or prints as empty; sourceType
                // records which one, so the same object is converted below.
                if (TextUtils.isEmpty(subscribe)) {
                    subscribe = String.valueOf(newArticleListBean.getSubscribeList());
                    sourceType = 2;
                }
                if (!TextUtils.isEmpty(subscribe) && !subscribe.equals("[]") && !subscribe.equals("null")) {
                    authorInfoBean = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(sourceType == 1 ? newArticleListBean.getSubscribe() : newArticleListBean.getSubscribeList()), AuthorInfoBean.class);
                }
            }
        }
        return authorInfoBean;
    }


    /**
     * 递归遍历所有的文章，生成音频播放列表
     *
     * @param newArticleListBeans  需要递归的文章列表
     * @return 递归完成之后的音频播放列表
     */
    public static List<NewsAudioBean> getAudioPlayList(List<NewArticleListBean> newArticleListBeans) {
        List<NewsAudioBean> audioBeanList = new ArrayList<>();
        getAudioPlayList(newArticleListBeans,audioBeanList);
        return audioBeanList;
    }

    /**
     * A null list counts as empty, so a missing nested list ends that branch.
     */
    private static void getAudioPlayList(List<NewArticleListBean> newArticleListBeans, List<NewsAudioBean> newsAudioBeanArrayList) {
        if (newArticleListBeans == null) {
            newArticleListBeans = new ArrayList<>();
        }
        /*因为会出现通过上一个条件：在文章列表中有文章id，则不能再次去list中找
         * 比如：
         * "articleId": 1343,
         * "_source": "tm_news",
         * "scrollIndex": 0,
         * "articleList":[
         * "articleId": 143,
         *  "_source": "tm_news",
         * */
        for (NewArticleListBean itemBean : newArticleListBeans) {

            // An item with a positive id and audio becomes one entry, and its articleList is not
            // visited. Any other item is treated as a group and searched depth-first, so entries
            // keep list order. For example, [A(id 5, audio), B(id 0, list [C(id 7, audio)])] gives
            // [5, 7]. getAudioUrlList must not return null here.
            if (itemBean.getArticleId() > 0 && !itemBean.getAudioUrlList().isEmpty()) {


                NewsAudioBean audioBean = new NewsAudioBean();
                audioBean.setTitle(itemBean.getTitle());
                audioBean.setArticleId(itemBean.getArticleId());
                audioBean.setArticleMode(itemBean.getArticleMode());
                audioBean.setTypeId(itemBean.getTypeId());
                audioBean.setAudioPlayUrl(itemBean.getAudioUrlList());
                audioBean.setCover(itemBean.getThumbnailUrl());
                audioBean.setIsSubscribe(itemBean.getIsSubscribe());
                newsAudioBeanArrayList.add(audioBean);


            } else {
                getAudioPlayList(itemBean.getArticleList(),newsAudioBeanArrayList);
            }
        }
    }

    /**
     * 获取当前播放的位置，找不到时返回列表长度
     */
    public static int getCurrentPlayPosition(List<NewsAudioBean> mAudioList, int articleId) {
        int index = 0;
        // Stops at the first matching id. With ids [5, 7, 9], id 7 gives 1 and id 8 gives 3, one
        // past the last index.
        for (NewsAudioBean newsAudioBean : mAudioList) {
            if (newsAudioBean.getArticleId() == articleId) {
                break;
            }
            index++;
        }
        return index;
    }

    /** 为每个span创建column参数 */
    public static ColumnParamsBean createColumnParams(NewArticleListBean newArticleListBean){
        ColumnParamsBean  columnParams  = new ColumnParamsBean();
        // Overwritten by the article's own style a few lines below, so the bundle carries the
        // article's value.
        columnParams.setThumbnailStyle(ConfigUtil.getInstance().getRoundedCover());
        columnParams.setReportListEnter(ConfigUtil.getInstance().getReportListEnter());
        columnParams.setDisplayLabel(ConfigUtil.getInstance().isShowTagGlobal());
        columnParams.setTypeId(newArticleListBean.getTypeId());
        columnParams.setTypeName(newArticleListBean.getTypeName());
        columnParams.setThumbnailStyle(newArticleListBean.getThumbnailStyle());
        columnParams.setSmallTypeOne(newArticleListBean.getSmallStyleOne());
        columnParams.setArticleId(newArticleListBean.getArticleId());
        columnParams.setDataType(newArticleListBean.getDataType());
        columnParams.setSubscribeIds(newArticleListBean.getSubscribeIds());
        // A non-empty fixed scale takes precedence over customizeScale.
        if (!TextUtils.isEmpty(newArticleListBean.getCustomizeScaleFixed())){
            columnParams.setCustomizeScale(newArticleListBean.getCustomizeScaleFixed());
        }else {
            columnParams.setCustomizeScale(newArticleListBean.getCustomizeScale());
        }
        return columnParams;
    }

    /** 创建newInstance传递bundle数据 */
    public static Bundle createBundleData(ColumnParamsBean columnParamsBean){
        Bundle bundleData = new Bundle();
        // Stored as one JSON string under the key columnParams; a reader must use that key and
        // parse the string back to ColumnParamsBean.
        bundleData.putString("columnParams", GsonUtil.gson.toJson(columnParamsBean));
        return bundleData;
    }



}
