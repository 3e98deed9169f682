/*
 * Shows a paged feed of posts from the server with pull-to-refresh and load-more. Each row shows
 * the poster icon, the text, images or a video thumbnail, like and share buttons, and up to three
 * comments. onCreate sets up the image loader, the base URL and permissions, then initView builds
 * the adapter over the shared datas list, and initData fetches the current page. The refresh and
 * load-more callbacks change page and call initData again, and its reply either replaces or
 * extends datas before notifying the adapter. A like request changes both the row's views and the
 * bound item, so a row that is bound again keeps the new state.
 */
package hlhj.fhp.burst.activitys

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.pelnelix.ventures.bean.utils.TMSharedPUtil
import com.pelnelix.ventures.config.TMServerConfig
import com.pelnelix.ventures.share.bean.TMLinkShare
import com.pelnelix.ventures.share.util.TMShareUtil

import hlhj.fhp.burst.Contents
import hlhj.fhp.burst.GlideUtil
import hlhj.fhp.burst.MyListView
import hlhj.fhp.burst.R
import hlhj.fhp.burst.TimeUtils
import hlhj.fhp.burst.adapter.CommentAdp
import hlhj.fhp.burst.adapter.Vpadp
import hlhj.fhp.burst.base.BaseAty
import hlhj.fhp.burst.bean.BaseBean
import hlhj.fhp.burst.bean.BurstListBean
import hlhj.fhp.burst.camera.util.LogUtil
import hlhj.fhp.burst.customView.LoadingDialog
import hlhj.fhp.burst.ninegrid.ImageInfo
import hlhj.fhp.burst.ninegrid.NineGridView
import hlhj.fhp.burst.ninegrid.preview.NineGridViewClickAdapter

import java.io.Serializable
import java.util.ArrayList

/**
 * Acts as its own refresh and load-more listener, registered in initSp.
 */
class BurstAty : BaseAty(), OnRefreshLoadMoreListener {

    private var pagerAdp: Vpadp? = null
    /**
     * One-based page number sent with the list request. onRefresh resets it to 1, onLoadMore
     * raises it, and a failed request lowers it again unless it is already 1.
     */
    private var page:Int = 1
    /**
     * Banner entries, filled only from a reply that finds this list empty; later replies leave it
     * as it is.
     */
    private val pagerDatas: ArrayList<BurstListBean.DataBean.BannerBean> = ArrayList()
    /**
     * Handed to the adapter in initView, so initData changes the rows by mutating this same list
     * and calling notifyDataSetChanged.
     */
    private val datas: ArrayList<BurstListBean.DataBean.ListBean> = ArrayList()
    private lateinit var adp : BaseQuickAdapter<BurstListBean.DataBean.ListBean, BaseViewHolder>
    private lateinit var headview:View
    /**
     * Shared by the list request and every like request: shown in onStart, dismissed in onSuccess
     * and onError.
     */
    internal lateinit var loadDialog: LoadingDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_burst_aty)

        // Registered before initView, so nine-grid images bound in convert load through Glide with
        // GlideUtil's image options.
        NineGridView.setImageLoader(object : NineGridView.ImageLoader {
            override fun onDisplayImage(context: Context?, imageView: ImageView?, url: String?) {
                val requestBuilder = Glide.with(context!!)
                        .load(url)
                        .apply(GlideUtil.loadImageOption())
                requestBuilder.into(imageView!!)
            }

            // Returns null for every url, so no bitmap is supplied from here.
            override fun getCacheImage(url: String?): Bitmap? {
                return null
            }
        })
        // Must run before initView and initData, because the list, like, icon, image, share and
        // thumbnail URLs are all built by prefixing Contents.PUBLICK_URL.
        Contents.PUBLICK_URL = TMServerConfig.BASE_URL;
        // If any of the four permissions is missing, all four are requested together with request
        // code 0. The call does not wait for an answer, so the feed starts loading right away
        // either way.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), 0)
        }
        // Created before initData, whose onStart shows it.
        loadDialog = LoadingDialog(this)
        initView()
        initData()
        findViewById<ImageView>(R.id.common_back_iv).setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        // Captured at call time, so the reply is judged by the page it asked for. page may change
        // before the reply arrives, for example when a refresh starts during a load-more.
        val requestPage = page
        OkGo.get<String>(Contents.PUBLICK_URL + Contents.LIST)
                .params("page", page)
                .execute(object : StringCallback() {
                    override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                        super.onStart(request)
                        loadDialog.show()
                    }

                    override fun onSuccess(response: Response<String>?) {
                        loadDialog.dismiss()
                        // The same callback serves both gestures, so both indicators are told to
                        // finish.
                        findViewById<SmartRefreshLayout>(R.id.spView).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.spView).finishRefresh()
                        var s = response?.body()
                        var bean: BurstListBean? = Gson().fromJson(s, BurstListBean::class.java)
                        // A reply whose code is not 1 leaves the rows unchanged and keeps page as
                        // it was.
                        if (bean != null && bean.code == 1) {
                            // Rows are appended, so after onLoadMore page 3 follows pages 1 and 2
                            // in the list.
                            // A page-1 reply replaces the rows already in the list.
                            if (requestPage == 1) {
                                datas.clear()
                            }
                            datas.addAll(bean.data.list)
                            // Example: the first reply carries three banners and pagerDatas is
                            // empty, so they are copied and Vpadp is built. A later refresh finds
                            // size 3 and skips this.
                            if (pagerDatas.size == 0) {
                                pagerDatas.addAll(bean.data.banner)
                                pagerAdp = Vpadp(this@BurstAty, pagerDatas)
                            }
                            adp.notifyDataSetChanged()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        loadDialog.dismiss()
                        findViewById<SmartRefreshLayout>(R.id.spView).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.spView).finishRefresh()
                        // Undoes the increment made by onLoadMore, so the next load-more asks for
                        // the same page again. If page 3 fails, page goes back to 2, and the next
                        // onLoadMore requests 3 again.
                        if (page > 1) page--
                    }

                }
                )
    }

    private fun initView() {
        initSp()
        // Inflated without a parent and added as the adapter's header at the end of initView.
        headview = LayoutInflater.from(this).inflate(R.layout.burst_head_pager, null)
        // Sets a two-line label whose lines are split by the newline; tapping it opens MyBurstAty.
        headview.findViewById<TextView>(R.id.btGoBurst).text = "我要\n报料"
        headview.findViewById<TextView>(R.id.btGoBurst).setOnClickListener {
                startActivity(Intent(this@BurstAty, MyBurstAty::class.java))
        }
        // Rows are reused by the RecyclerView, so the visibility of the media views and buttons
        // below is set explicitly in each branch.
        adp = object : BaseQuickAdapter<BurstListBean.DataBean.ListBean, BaseViewHolder>(R.layout.burst_item, datas) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder, item: BurstListBean.DataBean.ListBean) {
                // Backslashes in the stored icon path become forward slashes before the path is
                // appended to the base URL, so "uploads\a.png" is loaded as base +
                // "uploads/a.png".
                LogUtil.e("info",Contents.PUBLICK_URL + item.iconName?.replace("\\","/"))
                val requestBuilder: RequestBuilder<Drawable> = Glide.with(context)
                    .load(Contents.PUBLICK_URL + item.iconName?.replace("\\","/"))
                    .apply(GlideUtil.loadHeadOption())
                requestBuilder.into(holder.getView<ImageView>(R.id.userIcon)!!)
                holder.setText(R.id.btZan, item.laud_num.toString())
                holder.setText(R.id.tvHowLong, TimeUtils.convertTimeToFormat(item.create_at))
                val nineGridView: NineGridView? = holder.getView<NineGridView>(R.id.nineGrideView)
                var btCheckAll: TextView?
                val btCheckAllContent: TextView? = holder.getView<TextView>(R.id.btCheckAllContent)
                val content = item.content
                // A text over 70 characters shows only its first 70 and reveals btCheckAllContent.
                // Tapping that button puts the full text into the view only, so a row bound again
                // starts truncated. Example: a 100-character text shows characters 0 to 69.
                if (content.length>70){
                    holder.setText(R.id.tvContent, item.content.substring(0,70))
                    btCheckAllContent?.visibility = View.VISIBLE
                    btCheckAllContent!!.setOnClickListener {
                        holder.setText(R.id.tvContent, item.content)
                    }
                }else{
                    holder.setText(R.id.tvContent, item.content)
                    btCheckAllContent?.visibility = View.GONE
                }
                btCheckAll = holder.getView(R.id.btCheckAll)
                var videoLayout: RelativeLayout? = holder.getView(R.id.thumbLo)
                val videoView: ImageView? = holder.getView(R.id.imgThumb)
                var btComment: ImageView = holder.getView(R.id.btComment)
                var btZan: TextView = holder.getView(R.id.btZan)
                var btShare: ImageView? = holder.getView(R.id.btShare)
                // The shared link points to the server's share page for this item's id and uses
                // the item text as its description.
                btShare!!.setOnClickListener {
                    val shareLink = TMLinkShare()
                    shareLink.description = item.content
                    shareLink.title = "报料"
                    shareLink.url = Contents.PUBLICK_URL + "/hlhjburst/share/index?bid=${item.id}"
                    TMShareUtil.getInstance(context).shareLink(shareLink)
                }
                if(item.is_laud==1){
                    val drawable = resources.getDrawable(R.drawable.ic_bl_dianzan1)
                    // setCompoundDrawables uses the drawable's bounds as given, so they are set to
                    // its minimum size first.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    btZan.setCompoundDrawables(drawable, null, null, null);
                }else{
                    val drawable = resources.getDrawable(R.drawable.ic_bl_dianzan)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    btZan.setCompoundDrawables(drawable, null, null, null);
                }
                // Each tap sends one request that toggles the like for this item using the stored
                // token. The server's reply decides whether the row changes.
                btZan.setOnClickListener {
                    OkGo.get<String>(Contents.PUBLICK_URL + Contents.DIANZAN)
                            .params("token", TMSharedPUtil.getTMToken(context))
                            .params("burst_id", item.id)
                            .execute(object : StringCallback() {
                                override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                                    super.onStart(request)
                                    loadDialog.show()
                                }

                                override fun onSuccess(response: Response<String>?) {
                                    loadDialog.dismiss()
                                    var s = response?.body()
                                    var gson = Gson()
                                    var bean: BaseBean = gson.fromJson(s!!, BaseBean::class.java)
                                    // Code 1 means the toggle was accepted and is mirrored
                                    // locally, code 500 opens the login dialog, and any other code
                                    // changes nothing.
                                    if (bean.code == 1) {
                                        if(item.is_laud==1){
                                            // The count is read back from the shown text, and the
                                            // item is updated too, so a rebound row keeps the new
                                            // state. Example: a row showing "5" with is_laud 1
                                            // becomes "4" with is_laud 0.
                                            btZan!!.text =(btZan!!.text.toString().toInt()-1).toString()
                                            item.laud_num--
                                            item.is_laud = 0
                                            val drawable = resources.getDrawable(R.drawable.ic_bl_dianzan)
                                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                                            btZan.setCompoundDrawables(drawable, null, null, null);
                                        }else{
                                            // The reverse case: a row showing "5" with is_laud 0
                                            // becomes "6" with is_laud 1 and switches to the other
                                            // icon.
                                            btZan!!.text =(btZan!!.text.toString().toInt()+1).toString()
                                            item.laud_num++
                                            item.is_laud = 1
                                            val drawable = resources.getDrawable(R.drawable.ic_bl_dianzan1)
                                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                                            btZan.setCompoundDrawables(drawable, null, null, null);
                                        }
                                    } else if (bean.code == 500) {
                                        GoLoginDialog(this@BurstAty).show()
                                    }
                                }

                                override fun onError(response: Response<String>?) {
                                    super.onError(response)
                                    loadDialog.dismiss()
                                }
                            })
                }
                btComment.setOnClickListener {
                }

                // source_type 1 shows the image grid, 2 shows the video thumbnail, and any other
                // value hides both media views.
                if (item.source_type==1 ) {
                    //图片
                    videoLayout?.visibility = View.GONE
                    if(item.source.size>0){
                        nineGridView?.visibility = View.VISIBLE
                    }else{
                        nineGridView?.visibility = View.GONE
                    }
                    var imageInfo: ArrayList<ImageInfo> = ArrayList<ImageInfo>()
                    // The range 0..size-1 is empty when source is empty, which gives an empty
                    // adapter. Each image uses the same prefixed path for both thumbnail and full
                    // size.
                    for (i in 0..item.source.size-1) {
                        var info: ImageInfo = ImageInfo()
                        info.thumbnailUrl = Contents.PUBLICK_URL + item.source[i]
                        info.bigImageUrl = Contents.PUBLICK_URL + item.source[i]
                        imageInfo.add(info)
                    }
                    val adapter: NineGridViewClickAdapter = NineGridViewClickAdapter(context, imageInfo)
                    nineGridView!!.setAdapter(adapter)
                }else if(item.source_type==2){
                    videoLayout?.visibility = View.VISIBLE
                    nineGridView?.visibility = View.GONE
                    videoLayout!!.setOnClickListener {
                        //播放视频
                        val intent = Intent(this@BurstAty, VideoPlayAty::class.java)
                        // The video url is passed as stored, while the thumbnail gets the base URL
                        // prefix.
                        intent.putExtra("url",item.source[0] )
                        intent.putExtra("img",Contents.PUBLICK_URL + item.video_thumb)
                        startActivity(intent)
                    }
                    val requestBuilder: RequestBuilder<Drawable> = Glide.with(context)
                            .load(Contents.PUBLICK_URL + item.video_thumb)
                    requestBuilder.into(videoView!!)
                }else{
                    nineGridView?.visibility = View.GONE
                    videoLayout?.visibility = View.GONE
                }
                // At most three comments are shown inline. With more than three, btCheckAll is
                // also revealed and leads to the detail screen.
                if (item.comment.size > 0) {
                    if (item.comment.size > 3) {
                        btCheckAll?.visibility = View.VISIBLE
                        val list = ArrayList<BurstListBean.DataBean.ListBean.CommentBean>()
                        // Each add inserts at index 0, so the three comments appear in reverse
                        // order: comments c0, c1, c2 end up listed as c2, c1, c0.
                        list.add(0, item.comment.get(0))
                        list.add(0, item.comment.get(1))
                        list.add(0, item.comment.get(2))
                        val adp = CommentAdp(context, list)
                        val commentListView: MyListView? = holder.getView<MyListView>(R.id.commentListView)
                        commentListView?.adapter = adp
                        commentListView!!.setOnItemClickListener { parent, view, position, id ->}
                        btCheckAll!!.setOnClickListener {
                            // The detail screen receives the whole item as Serializable, plus its
                            // id, formatted time, text and icon, with type "1".
                            val intent: Intent = Intent(context, BurstDetailAty::class.java)
                            intent.putExtra("type", "1")
                            intent.putExtra("bean", item as Serializable)
                            intent.putExtra("id", item.id)
                            intent.putExtra("time", TimeUtils.convertTimeToFormat(item.create_at))
                            intent.putExtra("content", item.content)
                            intent.putExtra("icon", item.iconName)
                            startActivity(intent)
                        }
                    } else {
                        btCheckAll?.visibility = View.GONE
                        // With one to three comments, the item's own list is cast to ArrayList and
                        // shown in its stored order.
                        val adp = CommentAdp(context, item.comment as ArrayList<BurstListBean.DataBean.ListBean.CommentBean>)
                        val commentListView: MyListView? = holder.getView<MyListView>(R.id.commentListView)
                        commentListView?.adapter = adp
                        commentListView!!.setOnItemClickListener { parent, view, position, id ->}

                    }
                } else {
                    // With no comments, only btCheckAll is hidden; the comment list view keeps
                    // whatever adapter it already had.
                    btCheckAll?.visibility = View.GONE
                }
            }
        }
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adp
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The header is added after the adapter is attached and sits above the feed rows.
        adp.addHeaderView(headview)
    }
    private fun initSp() {
        // Registers this activity for both gestures, so the layout calls onRefresh or onLoadMore.
        findViewById<SmartRefreshLayout>(R.id.spView).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.spView).setRefreshFooter(ClassicsFooter(this))
        findViewById<SmartRefreshLayout>(R.id.spView).setOnRefreshLoadMoreListener (this)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

        // The page number is raised before the request is sent, and onError lowers it again if the
        // load fails.
        page++;
        initData()
    }


    /**
     * A pull-to-refresh goes back to page 1, and the page-1 reply replaces the feed instead of
     * adding to it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page=1
        initData()

    }
}
