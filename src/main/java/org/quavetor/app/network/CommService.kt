/*
 * Declares the Retrofit contract for the app's content backend: disclosures, dynamics, comments,
 * likes, collections, categories, special columns, file uploads, points and config. Each method
 * only describes an HTTP request; Retrofit generates the implementation, and each call returns an
 * RxJava Observable whose request runs when it is subscribed. Most endpoints are form-encoded
 * POSTs under the bursta01/api prefix that end with channel_id and uid fields defaulted from
 * UserManager, so callers usually pass only the content fields. List endpoints take a page number
 * and a listRow page size that defaults to CommConstants.PAGE_SIZE.
 */
package org.quavetor.app.network

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.quavetor.app.context.UserManager
import org.quavetor.app.model.Category
import org.quavetor.app.model.Comment
import org.quavetor.app.model.ConfigResult
import org.quavetor.app.model.Disclose
import org.quavetor.app.model.Dynamic
import org.quavetor.app.model.SpecialColumn
import org.quavetor.app.model.UpploadResult
import org.quavetor.app.model.vo.PageResult
import org.quavetor.lib.constant.CommConstants

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Kotlin evaluates the UserManager defaults on every call, so each request carries the channel and
 * user ids UserManager returns at that moment. Where a defaulted parameter comes before a required
 * one, such as special_column_id after channelId in createDisclose and getHotDiscloses, callers
 * must pass the later argument by name to keep the defaults. editPoint is the exception to the
 * shared pattern: it posts a caller-built header map and raw body to a path outside bursta01, with
 * no ids added. uploadAtt is reached both as multipart (uploadFile) and as a form carrying a url
 * (uploadFileNew). editBurst is reached through modifyDisclose and modifyDisclose2, which differ
 * only in naming the attachment field attId or attchments.
 */
interface CommService {

    /**
     * 获取会议村规
     */
    @FormUrlEncoded
    @POST("bursta01/api/getConfig")
    fun getConfig(@Field("channel_id") channelId: String = UserManager.getChannelId(),
                  @Field("uid") userId: String = UserManager.getUserId()): Observable<ConfigResult>


    /**
     * 修改积分
     */
    @POST("member/Memberpoint/editPoint")
    fun editPoint(@HeaderMap headers: HashMap<String, Any>, @Body body: RequestBody): Observable<Any>


    /**
     * 上传文件
     *
     * @param type 0 图片, 1 视频, 2, 音频, 3 文件
     */
    @Multipart
    @POST("bursta01/api/uploadAtt")
    fun uploadFile(
            @Part file: MultipartBody.Part,
            @Part type: MultipartBody.Part,
            @Part channelId: MultipartBody.Part,
            @Part userId: MultipartBody.Part
    ): Observable<UpploadResult>

    /**
     * 上传文件
     *
     * @param type 0 图片, 1 视频, 2, 音频, 3 文件
     */
    @FormUrlEncoded
    @POST("bursta01/api/uploadAtt")
    fun uploadFileNew(@Field("type") type: Int, @Field("url") url: String?,
                      @Field("channel_id") channelId: String = UserManager.getChannelId(),
                      @Field("uid") userId: String = UserManager.getUserId()
    ): Observable<UpploadResult>

    /**
     * 获取全部用户动态
     */
    @FormUrlEncoded
    @POST("bursta01/api/getDynamicList")
    fun getDynamicList(@Field("page") page: Int, @Field("listRow") pageSize: Int = CommConstants.PAGE_SIZE,
                       @Field("channel_id") channelId: String = UserManager.getChannelId(),
                       @Field("uid") userId: String = UserManager.getUserId()): Observable<PageResult<Dynamic>>

    /**
     * 获取动态详情
     */
    @FormUrlEncoded
    @POST("bursta01/api/getOneDynamic")
    fun getNewOneDynamic(@Field("channel_id") channelId: String = UserManager.getChannelId(),
                         @Field("uid") userId: String = UserManager.getUserId()): Observable<Dynamic>

    /**
     * 获取爆料列表
     */
    @FormUrlEncoded
    @POST("bursta01/api/burstList")
    fun getNewestDiscloses(@Field("page") page: Int, @Field("listRow") pageSize: Int = CommConstants.PAGE_SIZE,
                           @Field("special_column_id") special_column_id: String?,
                           @Field("channel_id") channelId: String = UserManager.getChannelId(),
                           @Field("uid") userId: String = UserManager.getUserId()): Observable<PageResult<Disclose>>

    /**
     * 获取我的爆料
     */
    @FormUrlEncoded
    @POST("bursta01/api/MyBurstList")
    fun getMyDiscloses(@Field("page") page: Int, @Field("listRow") pageSize: Int = CommConstants.PAGE_SIZE,
                       @Field("channel_id") channelId: String = UserManager.getChannelId(),
                       @Field("uid") userId: String = UserManager.getUserId()): Observable<PageResult<Disclose>>

    /**
     * 获取热门爆料
     */
    @FormUrlEncoded
    @POST("bursta01/api/hotPanel")
    fun getHotDiscloses(
        @Field("page") page: Int = CommConstants.PAGE_START,
        @Field("channel_id") channelId: String = UserManager.getChannelId(),
        @Field("special_column_id") special_column_id: String?,
        @Field("uid") userId: String = UserManager.getUserId()): Observable<PageResult<Disclose>>

    /**
     * 搜索爆料
     */
    @FormUrlEncoded
    @POST("bursta01/api/search")
    fun searchDisclose(
            @Field("search_words") keyword: String?,
            @Field("channel_id") channelId: String = UserManager.getChannelId(),
            @Field("uid") userId: String = UserManager.getUserId()): Observable<PageResult<Disclose>>

    /**
     * 获取爆料详情
     */
    @FormUrlEncoded
    @POST("bursta01/api/burstDetail")
    fun getDiscloseDetail(@Field("news_id") discloseId: String?,
                          @Field("channel_id") channelId: String = UserManager.getChannelId(),
                          @Field("uid") userId: String = UserManager.getUserId()): Observable<Disclose>

    /**
     * 获取编辑爆料详情数据
     */
    @FormUrlEncoded
    @POST("bursta01/api/getEditBurstInfo")
    fun getDiscloseEditDetail(@Field("news_id") discloseId: String?,
                          @Field("channel_id") channelId: String = UserManager.getChannelId(),
                          @Field("uid") userId: String = UserManager.getUserId()): Observable<Disclose>

    /**
     * 添加点赞
     * type（0单条爆料点赞，1动态点赞）
     */
    @FormUrlEncoded
    @POST("bursta01/api/addFabulous")
    fun addFabulous(
            @Field("type") type: Int,
            @Field("to_uid") toUserId: String?,
            @Field("photo") photo: String?,
            @Field("nickname") nickname: String?,
            @Field("news_id") discloseId: String?,
            @Field("channel_id") channelId: String = UserManager.getChannelId(),
            @Field("uid") userId: String = UserManager.getUserId()): Observable<Any>

    /**
     * 获取文章分类
     */
    @FormUrlEncoded
    @POST("bursta01/api/getCategory")
    fun getDiscloseCategory(
            @Field("channel_id") channelId: String = UserManager.getChannelId(),
            @Field("uid") userId: String = UserManager.getUserId()): Observable<List<Category>>


    /**
     * GET form of the getCategory path that getDiscloseCategory posts to. Here column_id goes into
     * the URL query string instead of a form body, and no channel_id or uid is sent, so the
     * request depends only on the column id. The parameter is a non-null Kotlin String, so Kotlin
     * callers must supply a column id. Both methods decode the response into the same
     * List<Category> type.
     */
    @GET("bursta01/api/getCategory")
    fun getColumCategory(
        @Query("column_id") columnId: String): Observable<List<Category>>

    /**
     * 添加评论
     */
    @FormUrlEncoded
    @POST("bursta01/api/addComment")
    fun addComment(
            @Field("news_id") discloseId: String?,
            @Field("photo") photo: String?,
            @Field("nickname") nickname: String?,
            @Field("content") content: String?,
            @Field("to_uid") replyUserId: String?,
            @Field("to_nickname") replyUserName: String?,
            @Field("parent_id") parentId: String?,
            @Field("channel_id") channelId: String = UserManager.getChannelId(),
            @Field("uid") userId: String = UserManager.getUserId()): Observable<Any>

    /**
     * 获取爆料评论
     */
    @FormUrlEncoded
    @POST("bursta01/api/getComment")
    fun getCommentOrReplyList(@Field("page") page: Int,
                              @Field("news_id") discloseId: String?,
                              @Field("parent_id") parentId: String?,
                              @Field("listRow") pageSize: Int = CommConstants.PAGE_SIZE,
                              @Field("channel_id") channelId: String = UserManager.getChannelId(),
                              @Field("uid") userId: String = UserManager.getUserId()): Observable<PageResult<Comment>>

    /**
     * 添加评论点赞
     */
    @FormUrlEncoded
    @POST("bursta01/api/addFabulousComment")
    fun addFabulousComment(
            @Field("to_uid") replyUserId: String?,
            @Field("photo") photo: String?,
            @Field("nickname") nickname: String?,
            @Field("comment_id") commentId: String?,
            @Field("channel_id") channelId: String = UserManager.getChannelId(),
            @Field("uid") userId: String = UserManager.getUserId()): Observable<Any>

    /**
     * 添加爆料收藏
     */
    @FormUrlEncoded
    @POST("bursta01/api/addCollection")
    fun collect(@Field("news_id") discloseId: String?,
                @Field("channel_id") channelId: String = UserManager.getChannelId(),
                @Field("uid") userId: String = UserManager.getUserId()): Observable<Any>

    /**
     * 删除爆料
     */
    @FormUrlEncoded
    @POST("bursta01/api/delBurst")
    fun deleteDisclose(@Field("news_id") discloseId: String?,
                       @Field("channel_id") channelId: String = UserManager.getChannelId(),
                       @Field("uid") userId: String = UserManager.getUserId()): Observable<Any>

    /**
     * 删除收藏
     */
    @FormUrlEncoded
    @POST("bursta01/api/delCollection")
    fun cancelCollect(@Field("news_id") discloseId: String?,
                      @Field("channel_id") channelId: String = UserManager.getChannelId(),
                      @Field("uid") userId: String = UserManager.getUserId()): Observable<Any>

    /**
     * 发表爆料
     */
    @FormUrlEncoded
    @POST("bursta01/api/addBurst")
    fun createDisclose(
            @Field("photo") photo: String?,
            @Field("nickname") nickname: String?,
            @Field("mobile") mobile: String?,
            @Field("burst_content") content: String?,
            @Field("category_id") category_id: String?,
            @Field("type") type: Int?,
            @Field("address") address: String?,
            @Field("attId") attIds: String?,
            @Field("attType") attType: Int?,
            @Field("cover_map") cover_map: String?,
            @Field("anonymous") anonymous: Int?,
            @Field("longitude") longitude: Double? = null,
            @Field("latitude") latitude: Double? = null,
            @Field("channel_id") channelId: String = UserManager.getChannelId(),
            @Field("special_column_id") special_column_id: String?,
            @Field("uid") userId: String = UserManager.getUserId()): Observable<Any>

    /**
     * 修改爆料
     */
    @FormUrlEncoded
    @POST("bursta01/api/editBurst")
    fun modifyDisclose(
            @Field("news_id") discloseId: String?,
            @Field("photo") photo: String?,
            @Field("nickname") nickname: String?,
            @Field("mobile") mobile: String?,
            @Field("burst_content") content: String?,
            @Field("category_id") category_id: String?,
            @Field("type") type: Int?,
            @Field("address") address: String?,
            @Field("attId") attIds: String?,
            @Field("attType") attType: Int?,
            @Field("cover_map") cover_map: String?,
            @Field("anonymous") anonymous: Int?,
            @Field("longitude") longitude: Double? = null,
            @Field("latitude") latitude: Double? = null,
            @Field("channel_id") channelId: String = UserManager.getChannelId(),
            @Field("uid") userId: String = UserManager.getUserId()): Observable<Any>


    /**
     * 修改爆料
     */
    @FormUrlEncoded
    @POST("bursta01/api/editBurst")
    fun modifyDisclose2(
            @Field("news_id") discloseId: String?,
            @Field("photo") photo: String?,
            @Field("nickname") nickname: String?,
            @Field("mobile") mobile: String?,
            @Field("burst_content") content: String?,
            @Field("category_id") category_id: String?,
            @Field("type") type: Int?,
            @Field("address") address: String?,
            @Field("attchments") attIds: String?,
            @Field("attType") attType: Int?,
            @Field("cover_map") cover_map: String?,
            @Field("anonymous") anonymous: Int?,
            @Field("longitude") longitude: Double? = null,
            @Field("latitude") latitude: Double? = null,
            @Field("channel_id") channelId: String = UserManager.getChannelId(),
            @Field("uid") userId: String = UserManager.getUserId()): Observable<Any>


    /**
     * 获取SpecialColumns列表
     */
    @FormUrlEncoded
    @POST("bursta01/api/specialColumns")
    fun getSpecialColumns(@Field("channel_id") channelId: String = UserManager.getChannelId(),
                          @Field("page") pageIndex: Int = CommConstants.PAGE_START,
                          @Field("uid") userId: String = UserManager.getUserId()): Observable<List<SpecialColumn>>


    /**
     * Fetches a single special column, passing its id as a URL query parameter. This is the
     * single-item counterpart of getSpecialColumns, which posts channel_id, uid and a page number
     * defaulting to CommConstants.PAGE_START, and returns a list. Like getColumCategory, this GET
     * sends no channel or user id, so the request depends only on the id it is given.
     */
    @GET("bursta01/api/specialColumnsInfo")
    fun getSpecialColumnsInfo(@Query("id") id: String): Observable<SpecialColumn>
}
