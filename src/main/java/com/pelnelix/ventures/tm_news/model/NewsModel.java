/*
 * Declares the news module's remote operations as one interface, with banner comments grouping
 * them into article lists, channels, creators, audio favourites, comments and drafts. Nearly every
 * method returns void and hands its outcome to a callback of one of three kinds: a string
 * callback, a result callback typed to JsonObject, or a news base callback typed to JsonObject.
 * Only getRegionList and getWeather differ; they return RxJava Observables wrapping a base object
 * model, so the caller must subscribe to get data. Some operations are overloaded in pairs:
 * getTypeArticleListV3 with or without a separate channel id, and likeComment and noLikeComment
 * with either callback type. Ids travel as String in some methods and as int in others, so callers
 * convert per method.
 */
package com.pelnelix.ventures.tm_news.model;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.callback.RxResultCallback;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.networkV2.model.TMBaseObjectModel;
import com.pelnelix.ventures.tm_news.bean.v3.lbs.RegionBean;
import com.pelnelix.ventures.tm_news.bean.v3.lbs.WeatherBean;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface NewsModel {
    /**
     * Takes the filter marks as one string and the other request fields in a JsonObject body, and
     * reports through a string callback rather than a JsonObject one.
     */
    void getArticleListByMarks(String marks, JsonObject body, RxStringCallback callback);

    /**
     * Takes no request parameters at all; the callback receives the result as a JsonObject.
     */
    void getOneTypeList(RxNewsBaseCallBack<JsonObject> callback);

    /**
     * The only input is a keyword string, so which configuration comes back depends entirely on
     * that value.
     */
    void getConfigList(String keyword, RxNewsBaseCallBack<JsonObject> callback);

    /**
     * The type id is a String here, while getArticleListV2 below takes its channel id as an int.
     */
    void getExtendTypeArticleList(String typeId, JsonObject body, RxNewsBaseCallBack<JsonObject> callback);

    /**
     * Identifies the item by a string article id plus an int source type, so the same id with a
     * different source type is a different request.
     */
    void getArticleVideoOne(String articleId, int sourceType, RxNewsBaseCallBack<JsonObject> callback);

    /**
     * Channel and page are both ints; no page base or upper bound is enforced by this signature.
     */
    void getArticleListV2(int channelId, int page, RxNewsBaseCallBack<JsonObject> callback);

    /**
     * 客户端首页(APP首页|文章频道首页)
     * @param body 入参
     * @param callback 回调
     */
    void getIndexAndSearchV3(JsonObject body, RxNewsBaseCallBack<JsonObject> callback);

    //关注未关注频道分类
    void getSubscribeCategory(int mode, RxNewsBaseCallBack<JsonObject> callback);

    //关注的频道列表
    void getSubscribeFollowArticleList(String channelIds, int mode, int page, RxNewsBaseCallBack<JsonObject> callback);

    //关注的频道下面的文章列表
    void getSubscribeArticleListByType(String channelIds, String tagIds, String isMix, int mode, int page, String sort, RxNewsBaseCallBack<JsonObject> callback);

    //获取文章列表总接口
    void getArticleList(String channelId, String tagIds, int mode, int page, String sort, String category, String isMix, RxNewsBaseCallBack<JsonObject> callback);

    //获取热门配置
    void getWordsList(int mode, int isShow, RxNewsBaseCallBack<JsonObject> callback);

    //获取地区列表
    Observable<TMBaseObjectModel<List<RegionBean>>> getRegionList();

    //获取天气预报
    Observable<TMBaseObjectModel<WeatherBean>> getWeather(Map<String, Object> param);

    //获取关注用户
    void getMySubscribeList(String tagIds, RxStringCallback callback);

    //获取音频专题列表
    void getAudioTopicList(Map<String, Object> param, RxStringCallback callback);

    //获取文章列表垂直
    void getTypeArticleListV3(String channelId, JsonObject map, RxNewsBaseCallBack<JsonObject> callback);

    //获取文章列表垂直
    void getTypeArticleListV3(JsonObject map, RxNewsBaseCallBack<JsonObject> callback);

    /**
     * The channel id is an int here, unlike the string channel ids of the subscribe list methods
     * above, and no page is taken.
     */
    void getHotSubscribeArticleList(int channelId, int mode,  RxNewsBaseCallBack<JsonObject> callback);

    /*****************************************重构接口******************/
    //获取首页轮播图
    void getBannerList(int mode, RxStringCallback callback);

    //获取热门频道
    void getSubscriptionsList(String tagIds, String isMix, RxStringCallback callback);

    //获取视频列表-后台
    void videoListAdmin(int mode, int pageSize, String keyword, RxNewsBaseCallBack<JsonObject> callback);

    //获取一级频道
    void getOneTypeByIds(String articleId, RxNewsBaseCallBack<JsonObject> callback);

    //获取文章点击次数
    void getLikeNum(int dataId, RxNewsBaseCallBack<JsonObject> callback);

    //根据规则获取文章列表
    void getRecommendListV3(RxStringCallback callback);

    //获取切换频道数据
    void getChannelList(String isMix, RxNewsBaseCallBack<JsonObject> callback);

    //添加文章阅读量
    void addArticle(String articleId, JsonObject jsonObject, RxStringCallback callback);

    //文章点赞 取消文章点赞
    void praiseArticle(String article_id, JsonObject jsonObject, RxStringCallback callback);

    //文章点赞 取消文章点赞
    void cancelPraiseArticle(String article_id, JsonObject jsonObject, RxStringCallback callback);

    //CP获取稿件信息
    void getDraftDetail(String loggedUserId, int id, RxStringCallback callback);

    //根据文章ID批量查询热词频道标签
    void getWordsIsCorrect(String articleId, RxStringCallback callback);

    //获取媒资头条
    void getTopArticleList(RxStringCallback callback);

    //获取搜索结果
    void searchArticle(int channelId, int page, String words, RxStringCallback callback);

    //获取文章是否关注
    void getArticleWhetherSubscribed(String loggedUserId, int articleId, RxStringCallback callback);

    /**
     * 获取媒体端分类
     */
    void getCreatorTypeList(String type, RxStringCallback callback);

    /**
     * 获取媒体创建详情
     */
    void getCreatorInfo(String id, RxStringCallback callback);

    /**
     * 用户创建媒体号
     */
    void registerCreator(String loggedUserId, JsonObject params, RxStringCallback callback);

    /**
     * 媒体关注
     */
    void followCreator(String loggedUserId, int creatorId, RxResultCallback<JsonObject> callback);

    /**
     * 媒体取关
     */
    void unFollowCreator(String loggedUserId, int creatorId, RxResultCallback<JsonObject> callback);

    /**
     * 媒体信息
     */
    void getCreatorArticleList(String type, Map<String, Object> map, boolean isCreator, RxStringCallback callback);

    /**
     * 媒体申请
     */
    void applyCreator(String logginedUserId, JsonObject body, RxStringCallback callback);


    /******************************************重构  本地缓存******************/
    /**
     * 获取文章分享链接
     */
    void shareArticle(String articleId, int sourceType, int referenceType, RxStringCallback callback);

    /**
     * 获取文章悬浮窗
     */
    void getArticleFloatWindow(String articleId, int sourceType, RxStringCallback callback);

    /**
     * 添加文章阅读量
     */
    void addReadLog(int userId, int articleId, RxStringCallback callback);

    /**
     * 获取文章稍后查看
     */
    void getArticleOne(String updateTime, int pageSize, int userId, String category, RxStringCallback callback);

    /**
     * 关注频道
     */
    void likeArticle(String channelId, int userId, RxStringCallback callback);

    /**
     * 取消关注频道
     */
    void noLikeArticle(String channelId, int userId, RxNewsBaseCallBack<JsonObject> callback);

    /**
     * 获取关注频道列表
     */
    void getLike(String channelId, int userId, RxNewsBaseCallBack<JsonObject> callback);

    /****************************************************音频收藏******************************/
    void checkIsStar(String loggedUserId, String articleId, RxNewsBaseCallBack<JsonObject> callback);

    /**
     * The callback is not the last parameter: pageType follows it, so callers must pass it after
     * the callback. userId is a String separate from loggedUserId.
     */
    void addStar(String loggedUserId, String userId, String articleImg, String articleTitle, String address,
                 String audioTime, RxStringCallback callback, int pageType);

    /**
     * Takes articleId first and loggedUserId second, the reverse of checkIsStar, so swapping the
     * two strings still compiles but sends the wrong values.
     */
    void deleteStar(String articleId, String loggedUserId, RxStringCallback callback);

    /**
     * 音频收藏文章
     */
    void collectArticle(String articleId, JsonObject jsonObject, RxNewsBaseCallBack<JsonObject> callback);

    /**
     * 音频取消收藏 文章
     */
    void cancelCollectArticle(String articleId, JsonObject jsonObject, RxNewsBaseCallBack<JsonObject> callback);

    /**
     * 增加音频播放次数
     */
    void addAudioPlayCount(JsonObject jsonObject, RxStringCallback callback);

    //评论

    /**
     * 添加评论
     */
    void addComment(String loggedUserId, int articleId, String content, String imgArray, RxStringCallback callback);

    /**
     * 删除评论
     */
    void deleteComment(String loggedUserId, int commentId, RxStringCallback callback);

    /**
     * 评论点赞
     */
    void likeComment(String loggedUserId, int commentId, RxStringCallback callback);

    /**
     * 取消评论点赞
     */
    void noLikeComment(String loggedUserId,int commentId, RxStringCallback callback);

    /**
     * 评论点赞
     */
    void likeComment(String loggedUserId, int commentId, RxNewsBaseCallBack<JsonObject> callback);

    /**
     * 取消评论点赞
     */
    void noLikeComment(String loggedUserId, int commentId, RxNewsBaseCallBack<JsonObject> callback);

    /**
     * 举报评论
     */
    void reportComment(String loggedUserId, int commentId, RxNewsBaseCallBack<JsonObject> callback);

    /**
     * 获取评论
     */
    void getLikeComment(String loggedUserId, int commentId, RxNewsBaseCallBack<JsonObject> callback);

    /**
     * 添加历史记录
     */
    void addHistory(String dataId, String title, int type, String articleImg, String detailUrl, String source,
                    RxStringCallback callback);


    /***************************************草稿箱 重构接口 start*********************/
    /**
     * 隐藏文章
     */
    void hideArticle(String articleId, String schoolId, String loggedUserId, RxNewsBaseCallBack<JsonObject> callback);

    /**
     * 删除文章
     */
    void deleteArticle(String articleId, JsonObject jsonObject, RxStringCallback callback);

    /**
     * 编辑文章
     */
    void editArticle(String articleId, JsonObject jsonObject, RxStringCallback callback);

    /**
     * 获取关注主评论
     */
    void getCommentList(String schoolId, Map<String, Object> listParams, RxNewsBaseCallBack<JsonObject> callback);

    /**
     * 获取关注子评论
     */
    void getCommentParentItems(String parentId, Map<String, Object> listParams, RxNewsBaseCallBack<JsonObject> callback);

    /**
     * 获取关注孙评论
     */
    void getCommentChildItems(String parentId, Map<String, Object> listParams, RxNewsBaseCallBack<JsonObject> callback);

    /**
     * Paging and filter fields go in a free-form map, so key names and value types are not checked
     * at compile time.
     */
    void getDraftList(String loggedUserId, Map<String, Object> map, RxStringCallback callback);

    /**
     * Takes the same parameter types as saveDraftV2, so only the method name chosen decides which
     * implementation handles the draft.
     */
    void saveDraft(String loggedUserId, JsonObject jsonObject, RxStringCallback callback);

    /**
     * The draft is identified by an int id, while getDraftDetail also takes an int id but reports
     * through its own call.
     */
    void deleteDraft(String loggedUserId, int id, RxStringCallback callback);
    /***************************************草稿箱 重构接口 end*****************************/


    /****************************************重构接口v2 start*******************************/
    void addCommentV2(String loggedUserId, JsonObject body, RxStringCallback callback);

    /**
     * Unlike reportComment, which takes an int comment id and a JsonObject callback, this carries
     * the whole report in a JsonObject body and answers through a string callback.
     */
    void reportCommentV2(String loggedUserId, JsonObject body, RxStringCallback callback);

    /**
     * Same parameter list as saveDraft; callers choose between the two by name alone.
     */
    void saveDraftV2(String loggedUserId, JsonObject jsonObject, RxStringCallback callback);

    /****************************************重构接口v2 end********************************/

}
