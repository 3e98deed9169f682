/*
 * Declares the Retrofit endpoints of the news backend. These cover articles, channels, comments,
 * likes and favourites, subscriptions, search, creator drafts and articles, stars, history,
 * regions and weather. Every method returns an RxJava Observable, so the Retrofit instance that
 * builds this interface needs an RxJava call adapter, and nothing is sent until the Observable is
 * subscribed. Almost every method yields a raw ResponseBody that the caller parses and must
 * consume or close; only the region and weather calls are typed through TMBaseObjectModel and so
 * also need a matching converter. Paths begin with a slash, so Retrofit resolves each against the
 * host of the base URL and drops any path the base URL has. Calls that identify the user take the
 * token as an explicit token header argument.
 */
package com.pelnelix.ventures.tm_news.server;

import com.pelnelix.ventures.networkV2.model.TMBaseObjectModel;
import com.pelnelix.ventures.tm_news.bean.v3.lbs.RegionBean;
import com.pelnelix.ventures.tm_news.bean.v3.lbs.WeatherBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 新闻模块的Retrofit网络请求接口。
 */
public interface NewsApiService {
    /**
     * Sends neither parameters nor a token header; the top-article and recommend calls below have
     * the same shape.
     */
    @GET("/tenma01zx_eqlil/Article/getBannerList")
    Observable<ResponseBody> getBannerList();

    @GET("/tenma01zx_eqlil/Top/GetTopArticleList")
    Observable<ResponseBody> getTopArticleList();

    @GET("/tenma01zx_eqlil/Article/getRecommendListV3")
    Observable<ResponseBody> getRecommendListV3();

    // 获取专辑分类
    @GET("/tenma01zx_eqlil/Article/getAudioTopicList")
    Observable<ResponseBody> getAudioTopicList(@QueryMap Map<String, Object> params);

    /**
     * A plain GET with no caller headers, whereas getChannelList below POSTs to the same Types
     * controller with a token and an explicit Content-Type.
     */
    @GET("/tenma01zx_eqlil/Types/getOneTypeList")
    Observable<ResponseBody> getOneTypeList();

    /**
     * 获取频道列表。
     */
    @POST("/tenma01zx_eqlil/Types/getTypeList")
    Observable<ResponseBody> getChannelList(@Header("token") String token, @Header("Content-Type") String contentType);

    /**
     * 获取版块内容
     */
    @POST("/tenma01zx_eqlil/Article/getTypeArticleListV3")
    Observable<ResponseBody> getTypeArticleListV3(@Header("token") String token, @Body RequestBody rb);

    /**
     * Overload for the same POST path without the token header; Retrofit picks the variant by
     * argument list, so a path change must be made in both.
     */
    @POST("/tenma01zx_eqlil/Article/getTypeArticleListV3")
    Observable<ResponseBody> getTypeArticleListV3(@Body RequestBody rb);

    // 获取同系列的文章列表
    @POST("/tenma01zx_eqlil/article/listForMarks")
    Observable<ResponseBody> getArticleListByMarks(@Header("token") String token, @Body RequestBody rb);

    /**
     * Only a caller-built body is sent, so every field the server needs has to be inside that
     * RequestBody.
     */
    @POST("/tenma01zx_eqlil/Article/getIndexAndSearchV3")
    Observable<ResponseBody> getIndexAndSearchV3(@Body RequestBody rb);

    @POST("/tenma01zx_eqlil/Types/getConfigList")
    Observable<ResponseBody> getConfigList(@Body RequestBody rb);

    @POST("/tenma01zx_eqlil/Article/extendTypeArticle")
    Observable<ResponseBody> getExtendTypeArticleList(@Header("token") String token, @Body RequestBody rb);

    /**
     * getArticleOne, getArticleVideoOne and getExtendTypeArticleList all post a caller-built body
     * with the token header; only the path tells them apart.
     */
    @POST("/tenma01zx_eqlil/Article/getArticleOne")
    Observable<ResponseBody> getArticleOne(@Header("token") String token, @Body RequestBody rb);

    /**
     * Headers come entirely from the map, so a token, if needed, must be one of its entries. index
     * and page_size are primitive ints and always appear in the query, e.g. index=1 and
     * page_size=20 give ?index=1&page_size=20.
     */
    @GET("/tenma01zx_eqlil/Clientsubscriber/GetFollowArticleList")
    Observable<ResponseBody> getSubscribeFollowArticleList(@HeaderMap Map<String, Object> params, @Query("index") int index, @Query("page_size") int page_size);

    // 获取指定订阅的内容
    @POST("/tenma01zx_eqlil/Clientsubscriber/GetArticleList")
    Observable<ResponseBody> getSubscribeArticleListByType(@HeaderMap Map<String, Object> params, @Body RequestBody rb);

    /**
     * Sends the token header and the article id as a query value, e.g. 42 becomes ?article_id=42.
     */
    @GET("/tenma01zx_eqlil/Clientsubscriber/GetWhetherSubscribed")
    Observable<ResponseBody> getArticleWhetherSubscribed(@Header("token") String token, @Query("article_id") int article_id);

    /**
     * The Java parameter is named article_id, but its value goes out as the type_id query
     * parameter, so callers pass a type id here.
     */
    @GET("/tenma01zx_eqlil/Types/typeSubscription")
    Observable<ResponseBody> getSubscribeCategory(@Query("type_id") int article_id);

    /**
     * Each QueryMap entry becomes one query parameter, written with the string form of its value.
     */
    @GET("/tenma01zx_eqlil/Clientsubscriber/GetArticle")
    Observable<ResponseBody> getSubscribeArticleOne(@Header("token") String token, @QueryMap Map<String, Object> params);

    /**
     * Targets the capitalised Comment path; addCommentV2, reportComment and reportCommentV2 below
     * differ from their partners only in path case, and OkHttp treats such paths as distinct URLs.
     */
    @POST("/tenma01zx_eqlil/Comment/addComment")
    Observable<ResponseBody> addComment(@Header("token") String token, @Body RequestBody rb);

    @POST("/tenma01zx_eqlil/Comment/noLikeComment")
    Observable<ResponseBody> noLikeComment(@Header("token") String token, @Body RequestBody rb);

    @POST("/tenma01zx_eqlil/Comment/likeComment")
    Observable<ResponseBody> likeComment(@Header("token") String token, @Body RequestBody rb);

    @POST("/tenma01zx_eqlil/Comment/deleteComment")
    Observable<ResponseBody> deleteComment(@Header("token") String token, @Body RequestBody rb);

    /**
     * The only Articlelike call that sends no token header.
     */
    @POST("/tenma01zx_eqlil/Articlelike/getLikeNum")
    Observable<ResponseBody> getLikeNum(@Body RequestBody rb);

    @POST("/tenma01zx_eqlil/Articlelike/likeArticle")
    Observable<ResponseBody> likeArticle(@Header("token") String token, @Body RequestBody rb);

    @POST("/tenma01zx_eqlil/Articlelike/noLikeArticle")
    Observable<ResponseBody> noLikeArticle(@Header("token") String token, @Body RequestBody rb);

    // 关注 点赞 评论 分享
    @POST("/tenma01zx_eqlil/creator/like")
    Observable<ResponseBody> followCreator(@Header("token") String token, @Body RequestBody rb);

    /**
     * Counterpart of followCreator; both post the caller-built body with the token header to the
     * creator controller.
     */
    @POST("/tenma01zx_eqlil/creator/unlike")
    Observable<ResponseBody> unFollowCreator(@Header("token") String token, @Body RequestBody rb);

    @POST("/tenma01zx_eqlil/Article/hideArticle")
    Observable<ResponseBody> hideArticle(@Header("token") String token, @Body RequestBody rb);

    @POST("/tenma01zx_eqlil/comment/addComment")
    Observable<ResponseBody> addCommentV2(@Header("token") String token, @Body RequestBody rb);

    @GET("/tenma01zx_eqlil/commentV2/parentItems")
    Observable<ResponseBody> getCommentParentItems(@Header("token") String token, @QueryMap Map<String, Object> rb);

    @GET("/tenma01zx_eqlil/commentV2/childItems")
    Observable<ResponseBody> getCommentChildItems(@Header("token") String token, @QueryMap Map<String, Object> rb);

    /**
     * Content-Type is set from the argument even though this GET carries no body; the comment
     * filters travel in the QueryMap.
     */
    @GET("/tenma01zx_eqlil/Comment/getCommentList")
    Observable<ResponseBody> getCommentList(@Header("token") String token, @Header("Content-Type") String contentType, @QueryMap Map<String, Object> rb);

    @POST("/tenma01zx_eqlil/comment/reportComment")
    Observable<ResponseBody> reportCommentV2(@Header("token") String token, @Body RequestBody rb);

    @POST("/tenma01zx_eqlil/Comment/reportComment")
    Observable<ResponseBody> reportComment(@Header("token") String token, @Body RequestBody rb);

    @POST("/tenma01zx_eqlil/Articleshare/shareArticle")
    Observable<ResponseBody> shareArticle(@Header("token") String token, @Body RequestBody rb);

    @POST("/tenma01zx_eqlil/Article/getArticleVideoOne")
    Observable<ResponseBody> getArticleVideoOne(@Header("token") String token, @Body RequestBody rb);

    @POST("/tenma01zx_eqlil/Search/SearchSubscribe")
    Observable<ResponseBody> getSubscriptionsList(@Header("token") String token, @Body RequestBody rb);

    /**
     * Uses the member prefix instead of the news one; because of the leading slash it still goes
     * to the same host as every other call.
     */
    @POST("/member/Memberfootprint/addFootprint")
    Observable<ResponseBody> addHistory(@Header("token") String token, @Body RequestBody rb);

    /**
     * 增加文章的阅读量
     *
     * @param id 文章id
     */
    @GET("/tenma01zx_eqlil/article/readlog")
    Observable<ResponseBody> addReadLog(@Query("article_id") int id, @Query("source_type") int isFirstAddReadCounter);

    /**
     * Counts an audio play from a body alone, with no token header.
     */
    @POST("/tenma01zx_eqlil/Article/playAudio")
    Observable<ResponseBody> addAudioPlayCount(@Body RequestBody rb);

    /**
     * 搜索
     */
    @POST("/tenma01zx_eqlil/Search/SearchArticle")
    Observable<ResponseBody> searchArticle(@Body RequestBody rb);

    /**
     * 搜索（GET）
     */
    @GET("/tenma01zx_eqlil/Search/SearchArticle")
    Observable<ResponseBody> searchArticle(@Query("page") int page, @Query("page_size") int pageSize, @Query("keywords") String key);

    /**
     * 获取文章列表
     */
    @POST("/tenma01zx_eqlil/Article/getArticleList")
    Observable<ResponseBody> getArticleList(@Header("token") String token, @Body RequestBody rb);

    /**
     * 获取文章列表（V2）
     */
    @POST("/tenma01zx_eqlil/Article/getArticleListV2")
    Observable<ResponseBody> getArticleListV2(@Body RequestBody rb);

    /**
     * 点赞
     */
    @POST("/tenma01zx_eqlil/article/praise")
    Observable<ResponseBody> praiseArticle(@Header("token") String token, @Body RequestBody rb);

    /**
     * 取消点赞
     */
    @POST("/tenma01zx_eqlil/article/cancelPraise")
    Observable<ResponseBody> cancelPraiseArticle(@Header("token") String token, @Body RequestBody rb);

    /**
     * 收藏
     */
    @POST("/tenma01zx_eqlil/articleLike/like")
    Observable<ResponseBody> collectArticle(@Header("token") String token, @Body RequestBody rb);

    /**
     * 取消收藏
     */
    @POST("/tenma01zx_eqlil/articleLike/cancel")
    Observable<ResponseBody> cancelCollectArticle(@Header("token") String token, @Body RequestBody rb);

    /**
     * 获取热门订阅
     */
    @GET("/tenma01zx_eqlil/article/hotSubscribeArticle")
    Observable<ResponseBody> getHotSubscribeArticleList(
            @Query("page") int page, @Query("page_size") int pageSize
    );

    /**
     * Uses the fcvideo prefix; the page number is sent under the name index, and state and
     * is_admin are plain ints that are always present in the query.
     */
    @GET("/fcvideo/Video/videoListAdmin")
    Observable<ResponseBody> videoListAdmin(
            @Query("index") int pageNum,
            @Query("page_size") int pageSize,
            @Query("key") String key,
            @Query("state") int state,
            @Query("is_admin") int is_admin
    );

    /**
     * 获取热词列表
     */
    @GET("/tenma01zx_eqlil/Hotwords/getWordsList")
    Observable<ResponseBody> getWordsList(@Query("index") int pageNum,
                                          @Query("page_size") int pageSize,
                                          @Header("Content-Type") String type);

    /**
     * 检查输入框的文字是否命中过滤词库
     *
     * @param words 待检查的文字
     */
    @GET("/api/Sensitivewords/getWordsIsCorrect")
    Observable<ResponseBody> getWordsIsCorrect(@Header("Content_type") String strings, @Query("words") String words);

    /**
     * 申请创作者中心
     */
    @POST("/tenma01zx_eqlil/creator/apply")
    Observable<ResponseBody> applyCreator(@Header("token") String token, @Body RequestBody rb);

    /**
     * 注册成创作者
     */
    @POST("/tenma01zx_eqlil/creator/register")
    Observable<ResponseBody> registerCreator(@Header("token") String token, @Body RequestBody rb);

    /**
     * 查询我的订阅列表
     */
    @GET("/tenma01zx_eqlil/creator/mySubscribe")
    Observable<ResponseBody> getMySubscribeList(@Header("token") String token);

    /**
     * 根据分类id获取分类信息
     *
     * @param typeId 分类id
     */
    @GET("/tenma01zx_eqlil/Types/getByIds")
    Observable<ResponseBody> getOneTypeByIds(@Query("type_ids") String typeId);

    /**
     * 获取创作者信息
     */
    @GET("/tenma01zx_eqlil/creator/myinfo")
    Observable<ResponseBody> getCreatorInfo(@Header("token") String token);

    /**
     * 获取创作中心文章列表
     */
    @GET("/tenma01zx_eqlil/creator/articleList")
    Observable<ResponseBody> getCreatorArticleList(@Header("token") String token, @QueryMap Map<String, Object> params);

    /**
     * 获取草稿箱列表
     */
    @GET("/tenma01zx_eqlil/draft/lists")
    Observable<ResponseBody> getDraftList(@Header("token") String token, @QueryMap Map<String, Object> params);

    /**
     * Fetches one draft by int id; deleteDraft below has the same shape but targets a delete path,
     * so that GET changes server state.
     */
    @GET("/tenma01zx_eqlil/draft/detail")
    Observable<ResponseBody> getDraftDetail(@Header("token") String token, @Query("id") int id);

    /**
     * 删除草稿箱
     */
    @GET("/tenma01zx_eqlil/draft/delete")
    Observable<ResponseBody> deleteDraft(@Header("token") String token, @Query("id") int id);


    /**
     * 获取其他人的作品
     */
    @GET("/tenma01zx_eqlil/creator/creatorHome")
    Observable<ResponseBody> getOtherCreatorArticleList(@Header("token") String token, @QueryMap Map<String, Object> params);

    /**
     * The three star calls go to the member prefix and send the token header with a caller-built
     * body named params.
     */
    @POST("/member/Memberstar/checkIsStar")
    Observable<ResponseBody> checkIsStar(@Header("token") String token, @Body RequestBody params);

    @POST("/member/Memberstar/addStar")
    Observable<ResponseBody> addStar(@Header("token") String token, @Body RequestBody params);

    @POST("/member/Memberstar/deleteStar")
    Observable<ResponseBody> deleteStar(@Header("token") String token, @Body RequestBody params);


    /***********Creator  start *********/

    /**
     * 新增稿件
     */
    @POST("/tenma01zx_eqlil/creator/addArticle")
    Observable<ResponseBody> addArticle(@Header("token") String token, @Body RequestBody rb);

    /**
     * 编辑稿件
     */
    @POST("/tenma01zx_eqlil/creator/editArticle")
    Observable<ResponseBody> editArticle(@Header("token") String token, @Body RequestBody rb);

    /**
     * 删除稿件
     */
    @POST("/tenma01zx_eqlil/creator/deleteArticle")
    Observable<ResponseBody> deleteArticle(@Header("token") String token, @Body RequestBody rb);

    /**
     * 保存草稿
     */
    @POST("/tenma01zx_eqlil/creator/saveDraft")
    Observable<ResponseBody> saveDraft(@Header("token") String token, @Body RequestBody rb);

    /**
     * 保存草稿
     */
    @POST("/tenma01zx_eqlil/draft/save")
    Observable<ResponseBody> saveDraftV2(@Header("token") String token, @Body RequestBody rb);

    /**
     * Lists the types offered to creators; only the token header is sent.
     */
    @GET("/tenma01zx_eqlil/creator/typeList")
    Observable<ResponseBody> getCreatorTypeList(@Header("token") String token);

    /**
     * 获取文章浮窗信息接口
     */
    @GET("/tenma01zx_eqlil/article/articleFloatWindow")
    Observable<ResponseBody> getArticleFloatWindow(@Header("token") String token, @Query("article_id") int article_id);

    /**
     * 获取区域列表
     */
    @GET("/system/areas/all")
    Observable<TMBaseObjectModel<List<RegionBean>>> getRegionList();

    /**
     * 获取天气接口
     */
    @GET("/api/layout/weather")
    Observable<TMBaseObjectModel<WeatherBean>> getWeather(@QueryMap Map<String, Object> map);
}
