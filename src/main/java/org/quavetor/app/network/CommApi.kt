/*
 * Wraps the app's network service in Observables for uploads, discloses, special columns,
 * comments, likes, collections, the dynamic feed, search, config and points. Each method forwards
 * its arguments to mService, which comes from BaseApi. Several methods fill in the current user's
 * photo, nickname, user id or channel id from UserManager, so callers do not pass them. The paged
 * list calls reduce each response to its data list and drop the paging counts. Uploads return an
 * UpploadResult, and the attachment ids later reach createDisclose and modifyDisclose through the
 * Disclose's attachment list.
 */
package org.quavetor.app.network

import io.reactivex.Observable

import java.io.File
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.quavetor.app.context.UserManager
import org.quavetor.app.model.Category
import org.quavetor.app.model.Comment
import org.quavetor.app.model.ConfigResult
import org.quavetor.app.model.Disclose
import org.quavetor.app.model.Dynamic
import org.quavetor.app.model.Image
import org.quavetor.app.model.SpecialColumn
import org.quavetor.app.model.UpploadResult
import org.quavetor.lib.constant.CommConstants
import org.quavetor.lib.network.BaseApi
import org.quavetor.lib.utils.extends_.logd

object CommApi : BaseApi<CommService>() {

    //<editor-fold desc="上传文件">


    fun uploadImage(image: Image, progressListener: ProgressListener): Observable<UpploadResult> {
        var fileBody: RequestBody
        var fileName: String?
        fileName = File(image.path).name
        // A type of 2 builds the body from the path with VideoImageProgressRequestBody. It also
        // replaces the name with the current time in milliseconds followed by ".jpg".
        if (image.type == 2) {
            fileBody = VideoImageProgressRequestBody(image.path, progressListener)
            fileName = System.currentTimeMillis().toString() + ".jpg"
        } else {
            fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), File(image.path))
            // Wrapping the plain file body lets the progress listener follow the upload of an
            // ordinary image.
            fileBody = FileProgressRequestBody(fileBody, progressListener)
        }
        val file = MultipartBody.Part.createFormData("file", fileName, fileBody)
        // The type part is "1" on both branches, so a type-2 item is still sent with type "1".
        val type = MultipartBody.Part.createFormData("type", "1")
        // channel_id is the user's channel, as in uploadVideo.
        val channel_id = MultipartBody.Part.createFormData("channel_id", UserManager.getChannelId())
        val uid = MultipartBody.Part.createFormData("uid", UserManager.getUserId())
        return mService.uploadFile(file, type, channel_id, uid)
    }

    /**
     * type 1 图片 2 视频
     */
    fun uploadVideo(image: Image, progressListener: ProgressListener): Observable<UpploadResult> {
        val file = File(image.path)
        val fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // Unlike uploadImage, this keeps the file's own name and sets the type part to "2". The
        // same four form parts are sent.
        val filePart = MultipartBody.Part.createFormData("file", file.name, FileProgressRequestBody(fileBody, progressListener))
        val type = MultipartBody.Part.createFormData("type", "2")
        val channel_id = MultipartBody.Part.createFormData("channel_id", UserManager.getChannelId())
        val uid = MultipartBody.Part.createFormData("uid", UserManager.getUserId())

        return mService.uploadFile(filePart, type, channel_id, uid)
    }
    //上传图片或者视频
    //上传成功获得attid;视频为封面图片att_id和视频att_id; attid用于发布爆料

    fun uploadAtt(type: Int, url: String): Observable<UpploadResult> {
        // Sends a type and an existing URL instead of file bytes.
        return mService.uploadFileNew(type, url)
    }

    //</editor-fold>

    //<editor-fold desc="爆料">
    fun createDisclose(disclose: Disclose): Observable<Any> {
        // Attachment ids are joined with commas, so ids a1 and b2 give "a1,b2". When the
        // attachment list is null, attid is null and is passed on as null.
        val attid = disclose.attchment?.joinToString(",") { it.att_id }
        logd("attid: $attid")

        // disclose.type is sent twice, once as the disclose type and once as the attachment type.
        return mService.createDisclose(
            photo = disclose.photo,
            nickname = disclose.nickname,
            mobile = disclose.mobile,
            content = disclose.burst_content,
            category_id = disclose.category_id,
            type = disclose.type,
            address = disclose.address,
            attIds = attid,
            attType = disclose.type,
            cover_map = disclose.cover_map,
            anonymous = disclose.anonymous,
            special_column_id = disclose.special_column_id
        )
    }

    fun modifyDisclose(disclose: Disclose): Observable<Any> {

        // Type 1 sends the comma-joined attachment ids. Any other type sends the first
        // attachment's URL through modifyDisclose2 instead. news_id must be set, or !! throws
        // before any request is built. For other types the attachment list must also be non-null
        // and non-empty, or !! or [0] throws.
        if (disclose.type == 1) {
            val attid = disclose.attchment?.joinToString(",") { it.att_id }
            logd("attid: $attid")
            return mService.modifyDisclose(
                disclose.news_id!!, disclose.photo , disclose.nickname, disclose.mobile, disclose.burst_content, disclose.category_id,
                disclose.type, disclose.address, attid, disclose.type,
                disclose.cover_map, disclose.anonymous
            )
        } else {
            return mService.modifyDisclose2(
                disclose.news_id!!, disclose.photo, disclose.nickname, disclose.mobile, disclose.burst_content, disclose.category_id,
                disclose.type, disclose.address, disclose.attchment!![0].url, disclose.type,
                disclose.cover_map, disclose.anonymous
            )
        }


    }

    fun deleteDisclose(newsId:String): Observable<Any> {
        return mService.deleteDisclose(newsId)
    }

    /**
     * The page defaults to CommConstants.PAGE_START, and the map keeps only the response's data
     * list.
     */
    fun getHotDiscloses(special_column_id:String, page: Int = CommConstants.PAGE_START): Observable<List<Disclose>> {
        return mService.getHotDiscloses(page = page, special_column_id = special_column_id)
            .map {
                it.data
            }
    }

    fun getNewestDiscloses(pageIndex: Int,special_column_id:String): Observable<List<Disclose>> {
        // Unwraps the response the same way as getHotDiscloses, but the caller must give the page
        // index.
        return mService.getNewestDiscloses(pageIndex,special_column_id = special_column_id)
            .map {
                it.data
            }
    }


    fun getMyDiscloses(pageIndex: Int = CommConstants.PAGE_START): Observable<List<Disclose>> {
        // Unwraps the current user's paged discloses to their data list, starting from
        // CommConstants.PAGE_START by default.
        return mService.getMyDiscloses(pageIndex)
            .map {
                it.data
            }
    }

    fun getDiscloseCategory(): Observable<List<Category>> {
        return mService.getDiscloseCategory()
    }




    //</editor-fold>

    //<editor-fold desc="专栏">
    fun getColumCategory(columnId: String): Observable<List<Category>> {
        return mService.getColumCategory(columnId)
    }

    fun getSpecialColumns(): Observable<List<SpecialColumn>> {
        return mService.getSpecialColumns()
    }

    fun getSpecialConfig(id:String): Observable<SpecialColumn> {
        return mService.getSpecialColumnsInfo(id)
    }


    //</editor-fold>

    //<editor-fold desc="评论">
    fun getDiscloseDetail(newsId: String): Observable<Disclose> {
        return mService.getDiscloseDetail(newsId)
    }

    /**
     * 编辑的时候需要调用这个方法
     */
    fun getDiscloseEditDetail(newsId: String): Observable<Disclose> {
        return mService.getDiscloseEditDetail(newsId)
    }

    fun addComment(comment: Comment): Observable<Any> {
        // The commenter's photo and nickname come from UserManager. to_uid, to_nickname and
        // parent_id are passed as they are on the comment, so this one call sends both plain
        // comments and replies.
        return mService.addComment(
            comment.news_id,
            UserManager.photo, UserManager.nickname,
            comment.content, comment.to_uid, comment.to_nickname, comment.parent_id
        )
    }

    fun likeOrDislike(type: Int, newsId: String, toUid: String): Observable<Any> {
        // type is passed through as given, and the acting user's photo and nickname come from
        // UserManager.
        return mService.addFabulous(
            type, toUid,
            UserManager.photo, UserManager.nickname, newsId
        )
    }

    /* *
     *点赞评论
     * toUid　被赞用户id
     */
    fun likeComment(commentId: String, toUid: String): Observable<Any> {
        // Like likeOrDislike but for a comment: the comment id replaces the news id, and there is
        // no type argument.
        return mService.addFabulousComment(
            toUid, UserManager.photo,
            UserManager.nickname, commentId
        )
    }

    fun collect(newsId: String): Observable<Any> {
        return mService.collect(newsId)
    }

    fun cancelCollect(newsId: String): Observable<Any> {
        return mService.cancelCollect(newsId)
    }

    fun getComments(
        pageIndex: Int,
        newsId: String,
        parentId: String? = null
    ): Observable<List<Comment>> {
        // A null parentId is forwarded unchanged. The same service call therefore covers top-level
        // comments and, when a parent id is given, its replies.
        return mService.getCommentOrReplyList(pageIndex, newsId, parentId)
            .map {
                it.data
            }
    }

    fun getAllComments(
        newsId: String,
        parentId: String? = null
    ): Observable<List<Comment>> {
        // Always asks for page 1 and passes Int.MAX_VALUE as the final argument. The aim is one
        // response for the whole list instead of paging through it.
        return mService.getCommentOrReplyList(
            1, newsId, parentId, Int.MAX_VALUE
        )
            .map {
                it.data
            }
    }

    //</editor-fold>

    //<editor-fold desc="咨询线">

    fun getNewOneDynamic(): Observable<Dynamic> {
        return mService.getNewOneDynamic()
    }

    fun getDynamicList(pageIndex: Int): Observable<List<Dynamic>> {
        // Only each page's data list is returned.
        return mService.getDynamicList(pageIndex)
            .map {
                it.data
            }
    }

    //</editor-fold>

    //<editor-fold desc="搜索">
    fun searchDisclose(key: String): Observable<List<Disclose>> {
        // The key is passed unchanged with no page argument, and the result is unwrapped to its
        // data list.
        return mService.searchDisclose(key)
            .map {
                it.data
            }
    }
    //</editor-fold>

    //<editor-fold desc="配置">
    fun getConfig(): Observable<ConfigResult> {
        return mService.getConfig()
    }
    //</editor-fold>

    //<editor-fold desc="金币">
    fun editPoint(headers: HashMap<String, Any>, paramJson: String): Observable<Any> {

        // The JSON string becomes the raw request body under this media type, and the headers map
        // is passed through unchanged.
        val params =
            RequestBody.create(MediaType.parse("application/json; charset=utf8"), paramJson)
        return mService.editPoint(headers, params)
    }
    //</editor-fold>


}
