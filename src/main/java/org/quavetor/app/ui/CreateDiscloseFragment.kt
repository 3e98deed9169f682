/*
 * The grid's adapter holds the chosen media followed by one add slot (Image.TYPE_ADD). addMedia
 * inserts before that slot, and ensureAddSlot keeps the slot only while more media may be added.
 * The type field records whether images or a video are in the grid and narrows what the picker
 * offers. submit checks the form, uploads each item that has no server attachment and calls
 * publish once all are on the server. loadEdit fills the form and grid from an existing tip-off,
 * and its media counts as already uploaded. The publishing and uploading flags keep publish from
 * running twice and keep the loading dialog balanced.
 */
package org.quavetor.app.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dinuscxj.progressbar.CircleProgressBar
import com.quavovik.permissionlib.TMPermission
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import org.quavetor.app.R
import org.quavetor.app.context.AppCookie
import org.quavetor.app.context.UserManager
import org.quavetor.app.event.EditDynamicSuccessEvent
import org.quavetor.app.model.Attchment
import org.quavetor.app.model.Category
import org.quavetor.app.model.Disclose
import org.quavetor.app.model.Image
import org.quavetor.app.model.Poi
import org.quavetor.app.network.CommApi
import org.quavetor.app.network.ProgressListener
import org.quavetor.app.util.ToolUtil
import org.quavetor.app.widget.ChooseItemBottom
import org.quavetor.app.widget.SelectPhotoBottom
import org.quavetor.lib.network.request
import org.quavetor.lib.ui.BaseFragment
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.hideLoading
import org.quavetor.lib.utils.extends_.showLoading

/**
 * Posts a new tip-off of a column (args "specID") or edits one ("newsId"): text, category, images
 * or one video, a place, phone and anonymity. Media not yet on the server is uploaded first
 * (uploadAtt), then the tip-off is added (addBurst) or edited (editBurst).
 */
class CreateDiscloseFragment : BaseFragment() {
    companion object {
        private const val REQUEST_POI = 1001
        private const val REQUEST_PICK_PHOTO = 1002
        private const val REQUEST_PICK_VIDEO = 1003
        private const val REQUEST_TAKE = 1004
        private const val MAX_IMAGES = 9

        /**
         * A null or empty newsId opens the form for a new tip-off; otherwise the form edits that
         * tip-off.
         */
        fun getBundle(newsId: String?, specID: String?): Bundle = Bundle().apply {
            putString("newsId", newsId)
            putString("specID", specID)
        }
    }

    /** Disclose.TYPE_IMAGE or TYPE_VIDEO once media is chosen; null while there is none. */
    var type: Int? = null
    /**
     * Its data is the media in order, followed by the add slot while more media may be added.
     */
    lateinit var imageAdapter: BaseQuickAdapter<Image, BaseViewHolder>
    /**
     * Holds the uploaded values of the video's cover and of the video. loadEdit takes them from
     * the server, a new video upload clears them, and publish sends imgUploadSucess as cover_map.
     */
    var imgUploadSucess: String? = null
    var videoUploadSucess: String? = null

    private var specID: String? = null
    private var newsId: String? = null
    /**
     * Empty until loadCategories returns, so until then chooseCategory can only tell the user
     * there are none.
     */
    private var categories: List<Category> = emptyList()
    private var category: Category? = null
    private var poi: Poi? = null
    /**
     * Set by loadEdit; it lets loadCategories show the edited category when the categories arrive
     * after the detail.
     */
    private var editing: Disclose? = null
    /**
     * Set while an add or edit request is out, so a second call to publish does nothing.
     */
    private var publishing = false
    /**
     * True while the upload loading dialog is shown, so endUpload hides it only once even when
     * several uploads fail.
     */
    private var uploading = false

    override fun getLayoutId(): Int = R.layout.fragment_create_disclose

    override fun initViews() {
        super.initViews()
        specID = arguments?.getString("specID")
        newsId = arguments?.getString("newsId")
        setTitle(if (TextUtils.isEmpty(newsId)) "发布报料" else "编辑报料")
        val view = requireView()
        view.findViewById<TextView>(R.id.tv_create_notice).text = AppCookie.getNoticeText()
        // The data starts with only the add slot, so an empty grid shows just the add button.
        imageAdapter = object : BaseQuickAdapter<Image, BaseViewHolder>(R.layout.item_create_image, arrayListOf(Image(Image.TYPE_ADD))) {
            override fun convert(holder: BaseViewHolder, item: Image) = bindImage(holder, item)
        }
        view.findViewById<RecyclerView>(R.id.rv_create_images).apply {
            layoutManager = GridLayoutManager(activity, 3)
            adapter = imageAdapter
        }
        view.findViewById<TextView>(R.id.tv_create_category).setOnClickListener { chooseCategory() }
        view.findViewById<TextView>(R.id.tv_create_location).setOnClickListener {
            TMPermission.getInstance().request(activity, SearchPoiPermissionListener(this), Manifest.permission.ACCESS_FINE_LOCATION)
        }
        view.findViewById<TextView>(R.id.tv_create_publish).setOnClickListener { submit() }
        // Categories and the edit detail load in parallel; whichever arrives last shows the
        // category through showCategory.
        loadCategories()
        newsId?.takeIf { it.isNotEmpty() }?.let { loadEdit(it) }
    }

    private fun bindImage(holder: BaseViewHolder, item: Image) {
        val imageView = holder.getView<ImageView>(R.id.iv_create_image)
        val delete = holder.getView<ImageView>(R.id.iv_create_delete)
        // The row's progress bar is kept on the item so that upload progress can reach the bound
        // row.
        item.progressBar = holder.getView<CircleProgressBar>(R.id.pb_create_upload)
        if (item.type == Image.TYPE_ADD) {
            imageView.setImageResource(R.drawable.ic_bl_zhaopian)
            delete.visibility = View.GONE
            imageView.setOnClickListener { selectMedia() }
            return
        }
        // The image source is tried in this order: local thumbnail, local path, server thumbnail,
        // then server url.
        Glide.with(this).load(item.thumbPath ?: item.path ?: item.attchment?.thumb ?: item.attchment?.url).into(imageView)
        // Rows are reused, so the add slot's click listener must be cleared here.
        imageView.setOnClickListener(null)
        delete.visibility = View.VISIBLE
        delete.setOnClickListener {
            imageAdapter.remove(item)
            // Removing the last media item clears type, so the picker offers video again.
            if (imageAdapter.data.none { it.type != Image.TYPE_ADD }) type = null
            // A delete can bring the add slot back, for example when nine images drop to eight or
            // after the video is removed.
            ensureAddSlot()
        }
    }

    private fun ensureAddSlot() {
        val media = imageAdapter.data.count { it.type != Image.TYPE_ADD }
        val hasAdd = imageAdapter.data.any { it.type == Image.TYPE_ADD }
        // There is no slot while a video is present or nine media are shown: four images leave
        // room, while nine remove the slot.
        val canAdd = type != Disclose.TYPE_VIDEO && media < MAX_IMAGES
        if (canAdd && !hasAdd) imageAdapter.addData(Image(Image.TYPE_ADD))
        if (!canAdd && hasAdd) imageAdapter.remove(imageAdapter.data.first { it.type == Image.TYPE_ADD })
    }

    private fun addMedia(image: Image) {
        val add = imageAdapter.data.indexOfFirst { it.type == Image.TYPE_ADD }
        // Inserting at the slot's index keeps the slot last; without a slot, the item is appended.
        imageAdapter.addData(if (add < 0) imageAdapter.data.size else add, image)
        // type follows the item just added; ensureAddSlot then hides the slot after a video.
        type = if (image.type == Image.TYPE_VIDEO) Disclose.TYPE_VIDEO else Disclose.TYPE_IMAGE
        ensureAddSlot()
    }

    private fun selectMedia() {
        val bottom = SelectPhotoBottom(requireContext())
        bottom.setOnSelectListener(object : SelectPhotoBottom.OnSelectedListener {
            override fun onTakePhoto() {
                TMPermission.getInstance().request(activity, TakePhotoPermissionListener(this@CreateDiscloseFragment),
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            override fun onPickPhoto() {
                Matisse.from(this@CreateDiscloseFragment).choose(MimeType.ofImage())
                    .maxSelectable(MAX_IMAGES - imageAdapter.data.count { it.type != Image.TYPE_ADD })
                    .forResult(REQUEST_PICK_PHOTO)
            }

            override fun onPickVideo() {
                Matisse.from(this@CreateDiscloseFragment).choose(MimeType.ofVideo()).maxSelectable(1)
                    .forResult(REQUEST_PICK_VIDEO)
            }
        })
        // Once images are chosen only more images may follow; a video stands alone.
        if (type == Disclose.TYPE_IMAGE) bottom.setDateType(Disclose.TYPE_IMAGE)
        bottom.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or capture leaves the form as it was.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_POI -> {
                // With no place returned, the label shows the no-location text.
                poi = data?.getSerializableExtra("poi") as Poi?
                requireView().findViewById<TextView>(R.id.tv_create_location).text = poi?.address ?: "不显示位置"
            }
            // Each path goes through addMedia in turn, so the add slot is rechecked after every
            // image.
            REQUEST_PICK_PHOTO -> Matisse.obtainPathResult(data).forEach { addMedia(Image(Image.TYPE_IMAGE, it)) }
            REQUEST_PICK_VIDEO -> Matisse.obtainPathResult(data).firstOrNull()?.let { addVideo(it, null) }
            REQUEST_TAKE -> {
                // A capture returns either a picture, which joins as an image, or a video, which
                // is size-checked together with its thumbnail.
                val path = TakeVideoActivity.obtain(data) ?: return
                if (TakeVideoActivity.isPicture(path)) addMedia(Image(Image.TYPE_IMAGE, path))
                else addVideo(path, TakeVideoActivity.obtainThumbnail(data))
            }
        }
    }

    private fun addVideo(path: String, thumb: String?) {
        val limit = AppCookie.getVideoSize()
        // The limit is in MB, and zero or less turns the check off. With a limit of 50, a file
        // that ToolUtil.overSize finds larger is refused with a toast and not added.
        if (limit > 0 && ToolUtil.overSize(path, limit)) {
            ToastUtil.showToast("视频不能超过${limit}M")
            return
        }
        addMedia(Image(Image.TYPE_VIDEO, path, thumb))
    }

    private fun loadCategories() {
        // Without a column, an empty id is sent.
        CommApi.getColumCategory(specID ?: "").request({ list ->
            categories = list ?: emptyList()
            // When the edit detail arrived first, its category can only be shown now.
            editing?.let { showCategory(it.category_id) }
        }, { ToastUtil.showToast(it.message) })
    }

    private fun showCategory(id: String?) {
        // An id not found among the loaded categories keeps the current choice, which covers the
        // case where categories are not yet loaded.
        category = categories.firstOrNull { it.id == id } ?: category
        requireView().findViewById<TextView>(R.id.tv_create_category).text = category?.name
    }

    private fun chooseCategory() {
        if (categories.isEmpty()) {
            ToastUtil.showToast("暂无分类")
            return
        }
        // Null names show as empty rows; the picked index maps straight back into categories.
        ChooseItemBottom(requireContext(), categories.map { it.name ?: "" }, object : ChooseItemBottom.OnSelectedListener {
            override fun onSelected(index: Int) {
                category = categories[index]
                requireView().findViewById<TextView>(R.id.tv_create_category).text = category?.name
            }
        }).show()
    }

    /** Fills the form with the tip-off being edited; its media is already on the server. */
    private fun loadEdit(id: String) {
        CommApi.getDiscloseEditDetail(id).request(childFragmentManager, { disclose ->
            disclose ?: return@request
            editing = disclose
            val view = requireView()
            view.findViewById<EditText>(R.id.et_create_content).setText(disclose.burst_content)
            view.findViewById<EditText>(R.id.et_create_phone).setText(disclose.mobile)
            view.findViewById<CheckBox>(R.id.cb_create_anonymous).isChecked = disclose.anonymous == 1
            if (!TextUtils.isEmpty(disclose.address)) {
                // Only the address and coordinates are restored; missing coordinates become 0.0.
                poi = Poi().apply {
                    address = disclose.address
                    latitude = disclose.latitude ?: 0.0
                    longitude = disclose.longitude ?: 0.0
                }
                view.findViewById<TextView>(R.id.tv_create_location).text = disclose.address
            }
            showCategory(disclose.category_id)
            disclose.attchment?.forEach { att ->
                val image = if (disclose.type == Disclose.TYPE_VIDEO) {
                    // The edited video and its cover are already on the server, so their values
                    // are kept for publish.
                    imgUploadSucess = disclose.cover_map
                    videoUploadSucess = att.url
                    // Both attachment fields are set so that submit treats the video as already
                    // uploaded.
                    Image(Image.TYPE_VIDEO, null, disclose.cover_map).apply { videoAttchment = att; attchment = att }
                } else {
                    Image(Image.TYPE_IMAGE, null, att.thumb ?: att.url).apply { attchment = att }
                }
                addMedia(image)
            }
        }, { ToastUtil.showToast(it.message) })
    }

    private fun submit() {
        if (TextUtils.isEmpty(content())) {
            ToastUtil.showToast("请输入报料内容")
            return
        }
        if (category == null) {
            ToastUtil.showToast("请选择分类")
            return
        }
        val media = imageAdapter.data.filter(NotImageFilter)
        // Failure flags from an earlier attempt are cleared so they reflect this attempt only.
        media.forEach { it.uploadFail = false }
        // An item is pending when it has no attachment for its kind, or when its attachment's
        // att_id is "0". Editing three server images and adding one photo leaves only the photo
        // pending.
        val pending = media.filter { (if (it.type == Image.TYPE_VIDEO) it.videoAttchment else it.attchment) == null || it.attchment?.att_id == "0" }
        // With nothing to upload, the form is sent at once.
        if (pending.isEmpty()) {
            publish()
            return
        }
        showLoading("上传中", false)
        uploading = true
        pending.forEach { image ->
            val progress = ProgressListener { current, total, _ ->
                image.progress = if (total > 0) (current * 100 / total).toInt() else 0
            }
            if (image.type == Image.TYPE_VIDEO) {
                // Cleared so that values from an earlier attempt are not published.
                imgUploadSucess = null
                videoUploadSucess = null
                // The cover (a frame of the video) and the video go up side by side; whichever
                // handler finishes last publishes.
                CommApi.uploadImage(image, progress).request(UploadImageCompleteHandler(image, this), {
                    // On failure, the handler records the failure on the item, then uploadFailed
                    // hides the dialog and tells the user.
                    UploadImageFailHandler(image, this)(it)
                    uploadFailed()
                })
                CommApi.uploadVideo(image, progress).request(UploadVideoCompleteHandler(image, this), {
                    UploadVideoFailHandler(image, this)(it)
                    uploadFailed()
                })
            } else {
                CommApi.uploadImage(image, progress).request({
                    UploadImageCompleteHandler(image, this)(it)
                    // This runs after each image. A failed image stops with a toast; otherwise
                    // publish runs only once every item in media has a real attachment, so with
                    // three pending images the last one to succeed publishes.
                    if (image.uploadFail) uploadFailed() else if (media.all { m -> m.attchment != null && m.attchment?.att_id != "0" }) publish()
                }, {
                    UploadImageFailHandler(image, this)(it)
                    uploadFailed()
                })
            }
        }
    }

    private fun endUpload() {
        // Hides the dialog only if submit showed it.
        if (uploading) hideLoading()
        uploading = false
    }

    private fun uploadFailed() {
        endUpload()
        ToastUtil.showToast("上传失败，请重试")
    }

    private fun content() = requireView().findViewById<EditText>(R.id.et_create_content).text.toString().trim()

    /** Sends the form once every picture or the video is on the server. */
    fun publish() {
        if (publishing) return
        publishing = true
        // Closes the upload dialog, if one is shown, before the request is sent.
        endUpload()
        val view = requireView()
        val disclose = Disclose().apply {
            news_id = newsId
            photo = UserManager.photo
            nickname = UserManager.nickname
            mobile = view.findViewById<EditText>(R.id.et_create_phone).text.toString().trim()
            burst_content = content()
            category_id = category?.id
            // With no media chosen, TYPE_IMAGE is sent.
            type = this@CreateDiscloseFragment.type ?: Disclose.TYPE_IMAGE
            // Without a place, the address is empty and the coordinates are null.
            address = poi?.address ?: ""
            longitude = poi?.longitude
            latitude = poi?.latitude
            anonymous = if (view.findViewById<CheckBox>(R.id.cb_create_anonymous).isChecked) 1 else 0
            attchment = imageAdapter.data.filter(NotImageFilter).map(ImageAttachmentSelector)
            // Here type is the new Disclose's own field, so only a video sends its cover.
            cover_map = if (type == Disclose.TYPE_VIDEO) imgUploadSucess ?: "" else ""
            special_column_id = specID
        }
        // An empty newsId creates a tip-off; otherwise the tip-off being edited is modified.
        val call = if (TextUtils.isEmpty(newsId)) CommApi.createDisclose(disclose) else CommApi.modifyDisclose(disclose)
        call.request(childFragmentManager, {
            publishing = false
            ToastUtil.showToast(if (TextUtils.isEmpty(newsId)) "发布成功" else "修改成功")
            // Other screens reload on this event before the host activity closes.
            mEventBus.post(EditDynamicSuccessEvent())
            activity?.finish()
        }, {
            // Clearing the flag lets the user send again after an error.
            publishing = false
            ToastUtil.showToast(it.message)
        })
    }
}
