/*
 * Builds and submits a story post made of text plus either up to nine images or one video with its
 * thumbnail. The grid adapter draws the `pics` list, whose "jiahao" entry is the add tile that
 * opens ChooseDialog; it stays last because every pick is inserted at index 0. Picks arrive
 * through onActivityResult or the EventBus handler handCamera, and they set `type`. On commit, a
 * text-only post goes straight to the PUB_STORY endpoint. With media, each file first fetches an
 * upload config and is then sent either through fileUploadK or through an OSS upload on a worker
 * thread, and each finished upload records a URL and calls checkUpload, which sends the post once
 * all expected URLs are present.
 */
package hlhj.fhp.burst.activitys

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.pelnelix.ventures.api.callback.RxStringCallback
import com.pelnelix.ventures.bean.utils.TMEnterUtil
import com.pelnelix.ventures.bean.utils.TMLocationUtils
import com.pelnelix.ventures.bean.utils.TMSharedPUtil
import com.pelnelix.ventures.model.TMModelManager
import com.pelnelix.ventures.model.TMUploadUtil
import com.pelnelix.ventures.tools.TMText
import com.quavovik.permissionlib.OnRequestPermissionListener
import com.quavovik.permissionlib.TMPermission
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType

import hlhj.fhp.burst.Contents
import hlhj.fhp.burst.FileUtil
import hlhj.fhp.burst.R
import hlhj.fhp.burst.base.BaseAty
import hlhj.fhp.burst.bean.BaseBean
import hlhj.fhp.burst.bean.QnBean
import hlhj.fhp.burst.bean.TempBean
import hlhj.fhp.burst.customView.ChooseDialog
import hlhj.fhp.burst.customView.LoadingDialog
import hlhj.fhp.burst.customView.NewGlideEngin

import java.io.File
import java.io.IOException

import kotlinx.android.synthetic.main.activity_to_burst_aty.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ChooseDialog.OnChooseCommitListener, so the dialog opened from the add tile calls
 * back into shoot, img or video.
 */
class ToBurstAty : BaseAty(), ChooseDialog.OnChooseCommitListener {
    /**
     * Holds the URLs of finished uploads in the order they complete, not in picFiles order. It is
     * cleared at the start of each image commit, and checkUpload compares its size with
     * tempNeedUploadSize.
     */
    var tempAlreadyUploadPic = mutableListOf<String>()
    /**
     * tempVideoV gets the uploaded video URL and tempVideoI the thumbnail URL. Both are reset to
     * "" when a video commit starts, and the video post waits until both are non-empty.
     */
    var tempVideoV: String = ""
    var tempVideoI: String = ""
    val gson: Gson = Gson()
    /**
     * Assigned in onCreate and dereferenced with !! in getUploadConfig, so uploads can only start
     * after onCreate has run.
     */
    private var tmModelManager: TMModelManager? = null
    /**
     * Passed unchanged to TMUploadUtil.uploadImage; the URLs are built from the OSSClient that
     * uploadImage hands back in onSuccess, not from this field.
     */
    private var oss: OSSClient? = null
    /**
     * Request codes for the Matisse image and video pickers, told apart in onActivityResult.
     */
    private val PICK_IMG = 0x0001
    private val PICK_VIDEO = 0x0002
    /**
     * Paths shown in the grid, newest first, with the "jiahao" add tile kept at the end. In image
     * mode the entries before the tile pair up by index with picFiles; in video mode the one real
     * entry is the thumbnail path.
     */
    val pics = ArrayList<String>()
    /**
     * Image files to upload on commit. Each one is inserted at index 0 together with its path in
     * pics, so both lists keep the same order.
     */
    val picFiles = ArrayList<File>()
    private lateinit var adp: BaseQuickAdapter<String, BaseViewHolder>
    /**
     * Set to 1 by the first image pick and to 2 by the first video pick. While it is set, a pick
     * of the other kind is refused with a toast, and deleting tiles returns it to 0.
     */
    var type = 0

    //0为text，1为图片，2为视频

    private lateinit var videoFile: File
    /**
     * videoFile and imgThumbFile are lateinit and are assigned only in the video branches. A
     * commit with type 2 reads both, so they must have been set by a video pick before then.
     */
    private lateinit var imgThumbFile: File
    private var imgthumbUrl = ""
    /**
     * Request code for CameraAty, started by shoot and handled in the CAMERA_RESULT branch of
     * onActivityResult.
     */
    private val CAMERA_RESULT = 11
    /**
     * These four fields are filled from the QnBean response in getQnToken, and only when its code
     * is 1.
     */
    private var qnUrl: String = ""
    private var qnToekn: String = ""
    private var cdn: String = ""
    private var qnkey: String = ""
    /**
     * False while the text is longer than 300 characters; the commit handler checks it before
     * sending anything.
     */
    private var isok = true

    /**
     * Number of image URLs the current commit waits for, taken from picFiles.size before any
     * upload starts.
     */
    private var tempNeedUploadSize = 0
    /**
     * Order matters here: initView must build adp before it is attached to the RecyclerView, and
     * initListener binds views the layout has already inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_to_burst_aty)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Registering lets handCamera receive TempBean events; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        tmModelManager = TMModelManager.getInstance(this)

        initView()


        // Adds the add-tile placeholder, which the adapter renders as the button that opens
        // ChooseDialog.
        pics.add("jiahao")


        // The dialog cannot be cancelled by the user, so it stays up until a success or failure
        // callback dismisses it.
        loadingDialog = LoadingDialog(this)
        loadingDialog.setCancelable(false)
        recyclerview.adapter = adp
        recyclerview.layoutManager = GridLayoutManager(this, 3)
        // getCity runs only once location permission is held or granted. If the user denies it,
        // address stays "" and is still sent with the post.
        if (!TMPermission.getInstance().hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            TMPermission.getInstance().requestByDialog(this, "发布爆料需要获取您的位置信息，请您授权", false, object : OnRequestPermissionListener {
                override fun onGranted(permissions: List<String>?) {
                    getCity()
                }

                override fun onDenied(permissions: List<String>?) {
                }

                override fun onRequested(permissions: List<String>?) {
                }

            }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        } else {
            getCity()
        }
        initListener()
    }

    private var address = ""
    /**
     * Reads the location on a new thread and writes address from that thread. A commit made before
     * the thread finishes sends the old value. For example, city "A", district "B" and street "C"
     * give "A .B.C".
     */
    private fun getCity() {
        Thread({
            val location = TMLocationUtils.getLocation(this)

            address = location.addressComponent.city + " ." + location.addressComponent.district + "." + location.addressComponent.street
        }).start()
    }

    /**
     * Unregisters from EventBus so no more TempBean events reach this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Tints the commit button only when a theme color has been stored. The button background must
     * be a GradientDrawable, or the cast throws.
     */
    private fun initView() {
        if (!TextUtils.isEmpty(TMSharedPUtil.getTMThemeColor(this))) {
            val btCommitDrawable = btCommit.background as GradientDrawable
            btCommitDrawable.setColor(Color.parseColor(TMSharedPUtil.getTMThemeColor(this)))
        }
        common_back_iv.setOnClickListener {
            finish()
        }
        // Binds two kinds of tile from the same list: the "jiahao" placeholder and real image
        // paths. The delete handler changes pics and type directly.
        adp = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.pub_item, pics) {
            override fun convert(holder: BaseViewHolder, item: String) {
                val itemImg = holder.getView<ImageView>(R.id.itemImg)
                val btGo = holder.getView<View>(R.id.btGo)
                // The placeholder shows btGo and hides both the image and the delete button.
                // Tapping it opens ChooseDialog with this activity as its listener.
                if ("jiahao" == item) {
                    btGo.visibility = View.VISIBLE
                    itemImg.visibility = View.GONE
                    val options = RequestOptions().centerInside()
                    Glide.with(context).load(R.drawable.ic_bl_zhaopian).apply(options).into(itemImg)
                    holder.setVisible(R.id.btDelet, false)
                    btGo.setOnClickListener {
                        val dlg = ChooseDialog(context, this@ToBurstAty)
                        dlg.show()
                    }
                } else {
                    // A real tile loads its local path with Glide using center crop and shows its
                    // delete button.
                    btGo.visibility = View.GONE
                    itemImg.visibility = View.VISIBLE
                    val options = RequestOptions().centerCrop()
                    Glide.with(context).load(item).apply(options).into(itemImg)
                    holder.setVisible(R.id.btDelet, true)
                }
                val itemLp = itemImg.layoutParams as RelativeLayout.LayoutParams
                // In video mode only position 0, which is the thumbnail, shows the play icon.
                if (type == 2) {
                    if (holder.adapterPosition == 0) {
                        holder.setVisible(R.id.ig_play, true)
                    } else {
                        holder.setVisible(R.id.ig_play, false)
                    }
                } else {
                    holder.setVisible(R.id.ig_play, false)
                }

                val btDelet = holder.getView<ImageView>(R.id.btDelet)
                // The position is read when the click happens, not when the tile is bound.
                btDelet.setOnClickListener {
                    if (type == 1) {
                        pics.removeAt(holder.adapterPosition)
                        // When only the placeholder is left (size 1), type goes back to 0, so a
                        // video can be picked next.
                        if (pics.size == 1) {
                            type = 0
                        }
                        // adapterPosition still gives the old index here because notifyItemRemoved
                        // has not run yet, so the same index is removed from both lists.
                        picFiles.removeAt(holder.adapterPosition)
                        notifyItemRemoved(holder.adapterPosition)
                    } else if (type == 2) {
                        // Removing the thumbnail ends video mode. A later commit with type 0 and
                        // no picFiles sends text only.
                        type = 0
                        pics.removeAt(holder.adapterPosition)
                        notifyItemRemoved(holder.adapterPosition)
                    }
                }
            }
        }
    }

    /**
     * Sends a GET request with the user token and stores the token, url and cdn only when the
     * response code is 1. Other codes leave the fields unchanged.
     */
    private fun getQnToken() {
        OkGo.get<String>(Contents.PUBLICK_URL + Contents.QNVIDEO)
                .params("token", TMSharedPUtil.getTMToken(this))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val result = response?.body()
                        val qnBean = Gson().fromJson<QnBean>(result, QnBean::class.java)
                        if (qnBean.code == 1) {
                            qnToekn = qnBean.data!!.token
                            qnUrl = qnBean.data!!.url
                            cdn = qnBean.data!!.cdn
                        }
                    }
                })
    }

    private fun initListener() {
        etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val etString = s.toString()
                // Updates the counter as the text changes; for example, 12 characters show
                // "12/300字", and 301 characters set isok to false.
                tvNum.text = etString.length.toString() + "/300字"
                isok = etString.length <= 300
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        btCommit.setOnClickListener {
            // The button is disabled first to stop a second submit while requests are running. The
            // early returns and the failure callbacks below turn it back on.
            btCommit.isClickable = false
            // Posting needs a bound mobile number; without one the user is sent to the binding
            // screen and nothing is submitted.
            if (TextUtils.isEmpty(TMSharedPUtil.getTMUser(this).mobile)) {
                TMEnterUtil.gotoBindingmobile(this, "", "", "")
                btCommit.isClickable = true
                return@setOnClickListener
            }
            if (!isok) {
                Toast.makeText(this, "字数超过限制", Toast.LENGTH_SHORT).show()
                btCommit.isClickable = true
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(etContent.text)) {
                Toast.makeText(this, "请输入报料内容", Toast.LENGTH_SHORT).show()
                btCommit.isClickable = true
            } else {
                loadingDialog.show()

                // Picks the submit path from type: text only, images, or video plus thumbnail.
                when (type) {
                    0 -> {
                        // With type 0 a request is sent only when picFiles is empty, with
                        // source_type 0 and no source.
                        if (picFiles.size == 0) {
                            OkGo.get<String>(Contents.PUBLICK_URL + Contents.PUB_STORY)
                                    .params("token", TMSharedPUtil.getTMToken(this))
                                    .params("content", etContent.text.toString())
                                    .params("address", address)
                                    .params("source_type", 0)
                                    .execute(object : StringCallback() {
                                        override fun onError(response: Response<String>?) { loadingDialog.dismiss(); btCommit.isClickable = true }

                                        override fun onSuccess(response: Response<String>?) {
                                            loadingDialog.dismiss()
                                            btCommit?.isClickable = true
                                            val result = response?.body()
                                            val baseBean = Gson().fromJson<BaseBean>(result, BaseBean::class.java)
                                            // Only code 1 closes the screen; any other code shows
                                            // an error toast and keeps the text for another try.
                                            if (baseBean.code == 1) {
                                                Toast.makeText(this@ToBurstAty, "报料成功", Toast.LENGTH_SHORT).show()
                                                finish()
                                            } else {
                                                Toast.makeText(this@ToBurstAty, "错误！", Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                    })

                        }
                    }
                    1 -> {

                        // The expected count and the cleared URL list must be set before any
                        // upload starts, because uploads finish asynchronously and each completion
                        // calls checkUpload.
                        tempNeedUploadSize = picFiles.size
                        tempAlreadyUploadPic.clear()
                        for (picFile in picFiles) {
                            var fileName = TMText.getFileName()

                            // Every file gets a fresh generated name and its own config request,
                            // and all of them run at the same time.
                            getUploadConfig(picFile, fileName, "image")

                        }
                    }
                    2 -> {
                        // Clearing both URLs makes checkUpload wait for the two new uploads
                        // instead of using results from an earlier attempt.
                        tempVideoI = ""
                        tempVideoV = ""
                        //发布视频
                        getUploadConfig(videoFile, TMText.getFileName().replace(".png", ".mp4"), "video_v")
                        getUploadConfig(imgThumbFile, TMText.getFileName(), "video_i")

                    }
                }
            }
        }
    }

    /**
     * Fetches an upload config with a random value, then uploads the file by the config's
     * upload_type: any value other than "oss" goes through fileUploadK, and "oss" goes through
     * TMUploadUtil on a worker thread. The video argument, one of "image", "video_v" or "video_i",
     * decides where the resulting URL is stored. When data has no upload_type key, neither branch
     * runs.
     */
    private fun getUploadConfig(file: File, fileName: String, video: String) {
        val random = TMUploadUtil.getRandom()
        tmModelManager!!.getUploadConfigK(random, object : RxStringCallback() {
            override fun onNext(tag: Any?, result: String?) {
                var fileName1 = ""
                Log.i(TAG, "xxxonNext: getUploadConfig")
                // The body is parsed as a generic JsonObject, so a missing code or msg field
                // throws instead of giving a default.
                val `object` = gson.fromJson<JsonObject>(result, JsonObject::class.java)
                // A non-200 config response shows the message, closes the loading dialog and frees
                // the commit button; no URL is recorded for this file.
                if (`object`.get("code").asInt != 200) {
                    loadingDialog.dismiss(); btCommit.isClickable = true
                    Toast.makeText(this@ToBurstAty, `object`.get("msg").asString, Toast.LENGTH_LONG).show()
                    return
                }

                Log.i(TAG, "xxxonNext: " + gson.toJson(result))
                // data is serialized again and parsed into a LinkedTreeMap so that upload_type,
                // bucket and cdn can be read as map entries and compared through toString.
                val data = gson.fromJson(gson.toJson(`object`.get("data")), LinkedTreeMap::class.java)
                if (data.containsKey("upload_type")) {
                    if (data["upload_type"].toString() != "oss") {
                        tmModelManager!!.fileUploadK("local", file, fileName, object : RxStringCallback() {
                            override fun onNext(tag: Any?, result: String?) {
                                val resultObj = gson.fromJson(result, JsonObject::class.java)
                                Log.i(TAG, "xxx:fileUpload: " + gson.toJson(result))
                                // A non-200 upload response shows the server message and frees the
                                // button, and no URL is recorded.
                                if (resultObj["code"].asInt != 200) {
                                    loadingDialog.dismiss(); btCommit.isClickable = true
                                    Toast.makeText(this@ToBurstAty, resultObj["msg"].asString, Toast.LENGTH_LONG).show()
                                    return
                                }
                                if (resultObj.has("data")) {
                                    val dataObj = gson.fromJson<JsonObject>(gson.toJson(resultObj["data"]), JsonObject::class.java)
                                    // A URL is recorded only when data.url is present and
                                    // non-empty.
                                    if (dataObj.has("url") && !TextUtils.isEmpty(dataObj["url"].asString)) {
                                        fileName1 = dataObj["url"].asString
                                        if (!TextUtils.isEmpty(fileName1)) {
                                            var headPic = fileName1
                                            tempAlreadyUploadPic.add(headPic)

                                            // The tag sends the URL to the video or thumbnail
                                            // field. Image uploads are only added to
                                            // tempAlreadyUploadPic.
                                            if (video == "video_v") {
                                                tempVideoV = headPic
                                            } else if (video == "video_i") {
                                                tempVideoI = headPic

                                            }
                                            // Called after each successful upload; in image mode
                                            // it does nothing until the last expected URL has
                                            // arrived.
                                            checkUpload(tempAlreadyUploadPic, video)
                                        }
                                    }
                                }


                            }

                            override fun onCancel(tag: Any?, throwable: Throwable?) {
                                Log.i(TAG, "xxx:onCancel ")
                            }

                            // A transport error frees the button and closes the dialog. The other
                            // uploads still running are not stopped.
                            override fun onError(tag: Any?, throwable: Throwable?) {
                                Log.i(TAG, "xxx:onError ")
                                loadingDialog.dismiss(); btCommit.isClickable = true
                            }
                        })
                    } else {

                        // The OSS upload runs on a new thread. Its success and failure callbacks
                        // switch to the UI thread before touching the views and the shared URL
                        // list.
                        Thread(Runnable {
                            TMUploadUtil().uploadImage(this@ToBurstAty, oss, fileName, file.absolutePath, data, object : TMUploadUtil.OnAsyncUpLoadListener {
                                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?, directory: Any?, oss: OSSClient?) {
                                    Log.i("XXX", gson.toJson(result) + "directory:" + directory)
                                    Log.i("XXX name", oss!!.presignPublicObjectURL(data["bucket"].toString(), fileName))
                                    runOnUiThread {
                                        // Builds the public URL from the config's bucket and the
                                        // generated file name.
                                        var headPic = oss!!.presignPublicObjectURL(data["bucket"].toString(), fileName)

                                        // The presigned URL for an empty key is the bucket prefix,
                                        // and replacing that prefix with cdn + "/" moves the file
                                        // onto the CDN host. For example, prefix P, URL P +
                                        // "x.png" and cdn "C" give "C/x.png".
                                        if (data["cdn"] != null && !TextUtils.isEmpty(data["cdn"].toString())) {
                                            val headPicSuffix: String = oss!!.presignPublicObjectURL(data["bucket"].toString(), "")
                                            headPic = headPic.replace(headPicSuffix, data["cdn"].toString() + "/")

                                        }

                                        Log.i("XXX name head_pic", headPic)
                                        if (!TextUtils.isEmpty(headPic)) {
                                            tempAlreadyUploadPic.add(headPic)

                                            if (video == "video_v") {
                                                tempVideoV = headPic
                                            } else if (video == "video_i") {
                                                tempVideoI = headPic

                                            }
                                            checkUpload(tempAlreadyUploadPic, video)
                                        }

                                    }
                                }

                                override fun onProgress(p0: PutObjectRequest?, p1: Long?, p2: Long?) {
                                }

                                // On OSS failure the dialog is closed and the button freed on the
                                // UI thread, and no URL is recorded.
                                override fun onFailure(p0: PutObjectRequest?, p1: Any?, p2: ServiceException?) {
                                    runOnUiThread { loadingDialog.dismiss(); btCommit?.isClickable = true }
                                }
                            })
                        }).start()
                    }
                }
            }

            // A cancelled config request does nothing, so the dialog stays open.
            override fun onCancel(tag: Any?, throwable: Throwable?) {}

            // A failed config request frees the button and closes the dialog for this file only.
            override fun onError(tag: Any, e: Throwable) {
                e.printStackTrace()
                loadingDialog.dismiss(); btCommit.isClickable = true

            }
        })
    }

    /**
     * Sends the final post once the uploads are complete, and the tag decides which check applies.
     * For the video tags it waits until both the video and thumbnail URLs are set, so whichever
     * upload finishes second sends the post. For images it waits until the collected count equals
     * tempNeedUploadSize.
     */
    internal fun checkUpload(tempAlreadyUploadPic: List<String>, video: String) {
        if (video == "video_i" || video == "video_v") {
            if (TextUtils.isEmpty(tempVideoI) || TextUtils.isEmpty(tempVideoV)) {
                return
            } else {
                // The video post uses source_type 2 with the video URL as source and the thumbnail
                // URL as video_thumb.
                OkGo.get<String>(Contents.PUBLICK_URL + Contents.PUB_STORY)
                        .params("token", TMSharedPUtil.getTMToken(this))
                        .params("content", etContent.text.toString())
                        .params("source_type", 2)
                        .params("source", tempVideoV)
                        .params("address", address)
                        .params("video_thumb", tempVideoI)
                        .execute(object : StringCallback() {
                            override fun onError(response: Response<String>?) { loadingDialog.dismiss(); btCommit.isClickable = true }

                            // Every outcome of the video post closes the screen, and a response
                            // that parses to null is reported as a failure.
                            override fun onSuccess(response: Response<String>?) {
                                if (btCommit != null) {
                                    btCommit.isClickable = true
                                }

                                loadingDialog.dismiss()
                                val result = response?.body()
                                val baseBean = Gson().fromJson<BaseBean>(result, BaseBean::class.java)
                                if (baseBean != null) {
                                    if (baseBean.code == 1) {
                                        Toast.makeText(this@ToBurstAty, "发布成功", Toast.LENGTH_SHORT).show()
                                        finish()
                                    } else {
                                        Toast.makeText(this@ToBurstAty, "发布失败", Toast.LENGTH_SHORT).show()
                                        finish()
                                    }
                                } else {
                                    Toast.makeText(this@ToBurstAty, "发布失败", Toast.LENGTH_SHORT).show()
                                    finish()
                                }
                            }

                        })
            }
        } else {

            // Each upload completion reaches this check, but only the one that brings the count up
            // to the expected size sends the post.
            if (tempAlreadyUploadPic.size == tempNeedUploadSize) {
                var source = ""
                // Joins the URLs with commas in the order they completed; for example, three
                // uploads finishing as a, b, c give "a,b,c".
                for (`as` in 0 until tempNeedUploadSize) {
                    if (`as` == 0) {
                        source += tempAlreadyUploadPic[`as`]
                    } else {
                        source = source + "," + tempAlreadyUploadPic[`as`]
                    }
                }
                // The image post uses source_type 1 with the comma-joined URLs as source.
                OkGo.get<String>(Contents.PUBLICK_URL + Contents.PUB_STORY)
                        .params("token", TMSharedPUtil.getTMToken(this))
                        .params("content", etContent.text.toString())
                        .params("source_type", 1)
                        .params("source", source)
                        .params("address", address)
                        .execute(object : StringCallback() {
                            override fun onError(response: Response<String>?) { loadingDialog.dismiss(); btCommit.isClickable = true }

                            // Unlike the video path, a non-1 code keeps the screen open so the
                            // user can try again.
                            override fun onSuccess(response: Response<String>?) {
                                loadingDialog.dismiss()
                                if (btCommit != null) {
                                    btCommit.isClickable = true
                                }
                                val result = response?.body()
                                val baseBean = Gson().fromJson<BaseBean>(result, BaseBean::class.java)
                                if (baseBean.code == 1) {
                                    Toast.makeText(this@ToBurstAty, "报料成功", Toast.LENGTH_SHORT).show()
                                    finish()
                                } else {
                                    Toast.makeText(this@ToBurstAty, "错误！", Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
            }
        }
    }

    /**
     * Opens CameraAty for a result; what comes back is handled in the CAMERA_RESULT branch.
     */
    override fun shoot() {
        var intent = Intent(this, CameraAty::class.java)
        startActivityForResult(intent, CAMERA_RESULT)
    }

    /**
     * The picker opens only when both storage and camera permission are held. Otherwise
     * permissions are requested with code 1207 and the picker is not opened, so the user has to
     * tap again after granting.
     */
    override fun img() {
        if (TMPermission.getInstance().hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) && TMPermission.getInstance().hasPermission(this, Manifest.permission.CAMERA)) {

            // The picker allows up to nine images per pick; the total number shown is capped
            // separately in onActivityResult.
            Matisse.from(this)
                    .choose(MimeType.ofImage())//选择 MimeType.ofImage(),或者 MimeType.ofVideo()
                    .maxSelectable(9)
                    .showSingleMediaType(true)
                    .countable(true)
                    .thumbnailScale(0.85f)/****缩放比例***/
                    .theme(R.style.Matisse_Zhihu)
                    .imageEngine(NewGlideEngin())
                    .forResult(PICK_IMG)
        } else {
            AndPermission.with(this)
                    .requestCode(1207)
                    .permission(Permission.STORAGE, Permission.CAMERA, arrayOf("android.permission.WRITE_SECURE_SETTINGS", Manifest.permission.WRITE_SETTINGS))
                    .start()
        }

    }

    /**
     * Same permission flow as img, but the picker is limited to one video.
     */
    override fun video() {
        if (TMPermission.getInstance().hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) && TMPermission.getInstance().hasPermission(this, Manifest.permission.CAMERA)) {

            Matisse.from(this)
                    .choose(MimeType.ofVideo())//选择 MimeType.ofImage(),或者 MimeType.ofVideo()
                    .maxSelectable(1)
                    .showSingleMediaType(true)
                    .countable(true)
                    .thumbnailScale(0.85f)/****缩放比例***/
                    .theme(R.style.Matisse_Zhihu)
                    .imageEngine(NewGlideEngin())
                    .forResult(PICK_VIDEO)
        } else {
            AndPermission.with(this)
                    .requestCode(1207)
                    .permission(Permission.STORAGE, Permission.CAMERA, arrayOf("android.permission.WRITE_SECURE_SETTINGS", Manifest.permission.WRITE_SETTINGS))
                    .start()
        }
    }

    /**
     * Any result other than RESULT_OK is ignored, so cancelling a picker leaves the list and type
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == PICK_IMG) {
            // An image pick is refused while a video is chosen.
            if (type == 2) {
                Toast.makeText(this, "只能选择图片或视频", Toast.LENGTH_LONG).show()
            } else {
                type = 1
                var imgs = Matisse.obtainPathResult(data)
                // Each path is inserted at index 0 while pics.size is below 10, which means up to
                // nine images plus the placeholder, so the picked order ends up reversed. For
                // example, with 7 images shown (size 8), picking 4 adds two of them and shows the
                // limit toast twice.
                for (x in 0..imgs.size - 1) {
                    if (pics.size < 10) {
                        pics.add(0, imgs[x])
                        picFiles.add(0, File(imgs[x]))
                    } else if (pics.size == 10) {
                        Toast.makeText(this, "最多上传9张图片", Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(this, "最多上传9张图片", Toast.LENGTH_LONG).show()
                    }
                }
                adp.notifyDataSetChanged()
            }
        } else if (requestCode == PICK_VIDEO) {
            // A video pick is refused while images are chosen.
            if (type == 1) {
                Toast.makeText(this, "只能选择图片或视频", Toast.LENGTH_LONG).show()
            } else {
                type = 2
                // A pics size of 2 or more means a thumbnail is already in the grid next to the
                // placeholder.
                if (pics.size >= 2) {
                    Toast.makeText(this, "最多只能上传一个视频", Toast.LENGTH_LONG).show()
                } else {
                    // Only the first picked path is used. The retriever gets a frame of its own
                    // choosing, which is saved as the thumbnail file whose path is shown in the
                    // grid.
                    var vidios = Matisse.obtainPathResult(data)
                    var m = vidios[0]
                    videoFile = File(m)
                    var media = MediaMetadataRetriever()
                    media.setDataSource(m)
                    var image = media.getFrameAtTime()
                    imgThumbFile = FileUtil.createImageFile(image, this)
                    pics.add(0, imgThumbFile.path)
                    adp.notifyDataSetChanged()
                }
            }
        } else if (requestCode == CAMERA_RESULT) {
            // data must carry a serialized TempBean under "bean". Type 110 is handled like a
            // picked video, using the bean's path and bitmap, and type 120 like a taken photo.
            val bean = data!!.getSerializableExtra("bean") as TempBean
            when (bean.type) {
                110 -> {
                    if (type == 1) {
                        Toast.makeText(this, "只能选择图片或视频", Toast.LENGTH_LONG).show()
                    } else {
                        type = 2
                        // The recorded video's path becomes videoFile, and the bean's bitmap is
                        // saved as the thumbnail.
                        if (pics.size > 2) {
                            Toast.makeText(this, "最多只能上传一个视频", Toast.LENGTH_LONG).show()
                        } else {
                            var image = bean.bitmap
                            var m = bean.path
                            videoFile = File(m)
                            imgThumbFile = FileUtil.createImageFile(image, this)
                            pics.add(0, imgThumbFile.path)
                            adp.notifyDataSetChanged()
                        }
                    }
                }
                120 -> {
                    if (type == 2) {
                        Toast.makeText(this, "只能选择图片或视频", Toast.LENGTH_LONG).show()
                    } else {
                        // In this path the photo bitmap comes from a separate "bitmap" extra
                        // rather than from the bean, and the mode is switched to images.
                        type = 1
                        val bitmap = data.getParcelableExtra<Bitmap>("bitmap")
                        val imgFile = FileUtil.createImageFile(bitmap, this)
                        // The same cap applies as for picker images: a photo is added only while
                        // pics holds fewer than 10 entries.
                        if (pics.size < 10) {
                            pics.add(0, imgFile.path)
                            picFiles.add(0, imgFile)
                        } else if (pics.size == 9) {
                            Toast.makeText(this, "最多上传9张图片", Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(this, "最多上传9张图片", Toast.LENGTH_LONG).show()
                        }
                        adp.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Gets TempBean events on the thread that posted them. Since it updates the adapter and shows
     * toasts, events have to be posted from the main thread. It follows the CAMERA_RESULT branch,
     * except that a photo's bitmap also comes from the bean.
     */
    @Throws(IOException::class)
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun handCamera(tempBean: TempBean) {
        when (tempBean.type) {
            110 -> {
                if (type == 1) {
                    Toast.makeText(this, "只能选择图片或视频", Toast.LENGTH_LONG).show()
                } else {
                    type = 2
                    // As with picked videos, a second video is refused once the thumbnail and the
                    // placeholder are both in the list.
                    if (pics.size >= 2) {
                        Toast.makeText(this, "最多只能上传一个视频", Toast.LENGTH_LONG).show()
                    } else {
                        var image = tempBean.bitmap
                        var m = tempBean.path
                        videoFile = File(m)
                        imgThumbFile = FileUtil.createImageFile(image, this)
                        pics.add(0, imgThumbFile.path)
                        adp.notifyDataSetChanged()
                    }
                }
            }
            120 -> {
                if (type == 2) {
                    Toast.makeText(this, "只能选择图片或视频", Toast.LENGTH_LONG).show()
                } else {
                    // As in the activity-result path, this branch switches the mode to images
                    // before adding.
                    type = 1
                    val bitmap = tempBean.bitmap
                    val imgFile = FileUtil.createImageFile(bitmap, this)
                    // The new photo file is added to both lists at index 0 so that pics and
                    // picFiles stay aligned for the upload loop.
                    if (pics.size < 10) {
                        pics.add(0, imgFile.path)
                        picFiles.add(0, imgFile)
                    } else if (pics.size == 9) {
                        Toast.makeText(this, "最多上传9张图片", Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(this, "最多上传9张图片", Toast.LENGTH_LONG).show()
                    }
                    adp.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Created in onCreate and used by the commit handler and the upload callbacks, so it must
     * exist before the first commit.
     */
    lateinit var loadingDialog: LoadingDialog

}
