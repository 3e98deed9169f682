/*
 * Shows a paged feed of reported posts with a banner header. The feed is fetched with OkGo and
 * parsed by Gson into BurstListBean. onCreateView builds the view, and initView sets up
 * pull-to-refresh and the list adapter. Data is loaded from onResume on the first visible resume,
 * from onRefresh (page 1, list cleared) and from onLoadMore (next page). A successful response
 * appends items to datas, fills the banner when it is empty and notifies adp, which binds avatars,
 * text, likes, media, shares and inline comments for each row. Likes and new comments change the
 * item in datas in place instead of reloading the list.
 */
package hlhj.fhp.burst.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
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

import ezy.ui.view.BannerView

import hlhj.fhp.burst.Contents
import hlhj.fhp.burst.GlideUtil
import hlhj.fhp.burst.LocationUtils
import hlhj.fhp.burst.MyListView
import hlhj.fhp.burst.R
import hlhj.fhp.burst.TimeUtils
import hlhj.fhp.burst.activitys.BurstDetailAty
import hlhj.fhp.burst.activitys.GoLoginDialog
import hlhj.fhp.burst.activitys.MyBurstAty
import hlhj.fhp.burst.activitys.PreviewAtyBurst
import hlhj.fhp.burst.activitys.VideoPlayAty
import hlhj.fhp.burst.adapter.CommentAdp
import hlhj.fhp.burst.adapter.NineGridAdp
import hlhj.fhp.burst.adapter.Vpadp
import hlhj.fhp.burst.bean.BaseBean
import hlhj.fhp.burst.bean.BurstListBean
import hlhj.fhp.burst.camera.util.LogUtil
import hlhj.fhp.burst.customView.EditPop
import hlhj.fhp.burst.customView.LoadingDialog

import java.util.ArrayList

/**
 * Acts as both the fragment and the refresh/load-more listener of spView, so swipe gestures call
 * onRefresh and onLoadMore below.
 */
class BurstFgm : Fragment(), OnRefreshLoadMoreListener {
    private lateinit var rooView: View


    /**
     * 1-based page number sent with each list request. onRefresh and the first load reset it to 1,
     * onLoadMore increments it, and onError steps it back. For example, if page 3 fails it returns
     * to 2, and the next load-more asks for page 3 again.
     */
    var page = 1
    private var pagerAdp: Vpadp? = null
    /**
     * Banner models shown by the header BannerView. They are cleared together with datas when page
     * 1 arrives and refilled in the first request only while empty, so the banner is rebuilt once
     * per refresh rather than on every page.
     */
    val pagerDatas = arrayListOf<BurstListBean.DataBean.BannerBean>()
    /**
     * Backing list of adp; the adapter is built over this same list, so items are changed here and
     * then followed by notifyDataSetChanged.
     */
    val datas = arrayListOf<BurstListBean.DataBean.ListBean>()
    private var i = 1
    lateinit var adp: BaseQuickAdapter<BurstListBean.DataBean.ListBean, BaseViewHolder>
    /**
     * Makes onResume load only once; every later load comes from pull-to-refresh or load-more.
     */
    private var firstLoad: Boolean = true

    companion object {

        /**
         * Shared by all instances; when set, the next visible onResume skips loading, clears the
         * flag and leaves the current list as it is.
         */
        var isFromImage = false

    }

    /**
     * Header inflated in initView with the banner and the report button. List callbacks reach the
     * banner through it, so it must be set before initData runs.
     */
    lateinit var headview: View

    /**
     * Shown in onStart of each list request and dismissed in its success callback, or in the error
     * callback of the first request.
     */
    lateinit var loadDialog: LoadingDialog


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set first because the list requests, avatars, banners and share links all build their
        // addresses from Contents.PUBLICK_URL.
        Contents.PUBLICK_URL = TMServerConfig.BASE_URL
        rooView = inflater.inflate(R.layout.home_fgm, null)
        // Applies the stored theme color to the title bar only when one is saved and not empty.
        if (TMSharedPUtil.getTMThemeColor(context) != null) {
            if (TMSharedPUtil.getTMThemeColor(context).length > 0) {
                rooView.findViewById<RelativeLayout>(R.id.loTittle)
                    .setBackgroundColor(
                        Color.parseColor(
                            TMSharedPUtil.getTMThemeColor(
                                context
                            )
                        )
                    )
            }
        }

        // Created before initView and before any request, since the request callbacks call show
        // and dismiss on it.
        loadDialog = LoadingDialog(context!!)
        initView()
        // The exit button finishes the whole host activity, not just this fragment.
        rooView.findViewById<ImageView>(R.id.btExit).setOnClickListener {
            activity!!.finish()
        }
        return rooView

    }


    /**
     * Stops location updates and cancels the OkGo requests tagged with this fragment, so list
     * callbacks do not run after it is destroyed.
     */
    override fun onDestroy() {
        LocationUtils.getInstance(context!!).removeLocationUpdatesListener()
        OkGo.getInstance().cancelTag(this)
        super.onDestroy()
    }


    /**
     * Requests the current page with the stored token as both a parameter and a header. On code 1
     * it clears the lists for page 1, appends items, sets up the banner if empty and refreshes
     * adp. On code 500 it empties the saved token and fetches the same page again without one.
     */
    private fun initData() {

        Log.e("fhpp","碎片里面的token"+TMSharedPUtil.getTMToken(context))
        OkGo.get<String>(Contents.PUBLICK_URL + Contents.LIST)
            .tag(this)
            .params("page", page)
            .params("token", TMSharedPUtil.getTMToken(context))
            .headers("token", TMSharedPUtil.getTMToken(context))
            .execute(object : StringCallback() {
                override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                    super.onStart(request)
                    loadDialog.show()
                }

                // A failed page is undone, so page stays on the last page that loaded; page 1 is
                // never lowered.
                override fun onError(response: Response<String>?) {
                    loadDialog.dismiss()
                    view?.findViewById<SmartRefreshLayout>(R.id.spView)?.finishLoadMore()
                    view?.findViewById<SmartRefreshLayout>(R.id.spView)?.finishRefresh()
                    if (page > 1) page--
                }

                override fun onSuccess(response: Response<String>?) {

                    // Loading and both swipe states end before parsing, so the spinners stop even
                    // when the body carries no usable data.
                    loadDialog!!.dismiss()
                    view?.findViewById<SmartRefreshLayout>(R.id.spView)?.finishLoadMore()
                    view?.findViewById<SmartRefreshLayout>(R.id.spView)?.finishRefresh()


                    // Gson returns null for a null or empty body, which matches neither branch
                    // below and leaves the lists unchanged.
                    val s = response?.body()
                    val bean = Gson().fromJson(s, BurstListBean::class.java)

                    if (bean != null && bean.code == 1) {

                        // Page 1 replaces both lists, for example after a refresh, while later
                        // pages only append.
                        if (page == 1) {
                            datas.clear()
                            pagerDatas.clear()
                        }

                        datas.addAll(bean.data.list)
                        synchronized(this) {
                            // The banner is configured only while its list is empty, so pages 2
                            // and later leave it untouched.
                            if (pagerDatas.size == 0) {
                                headview.findViewById<BannerView>(R.id.banner).apply {
                                    pagerDatas.addAll(bean.data.banner)
                                    // Builds one ImageView per banner model. A value containing
                                    // http is loaded as it is; anything else is treated as a path
                                    // and joined to PUBLICK_URL.
                                    setViewFactory { model, position, view ->
                                        val bean = model as BurstListBean.DataBean.BannerBean
                                        val imageView = ImageView(view.context)
                                        imageView.scaleType = ImageView.ScaleType.FIT_XY
                                        val banner_img = bean.banner_img
                                        if (banner_img.contains("http")) {
                                            Glide.with(view.context).load(bean.banner_img)
                                                .apply(GlideUtil.loadImageOption())
                                                .into(imageView)
                                        } else {
                                            Glide.with(view.context)
                                                .load(Contents.PUBLICK_URL + bean.banner_img)
                                                .apply(GlideUtil.loadImageOption())
                                                .into(imageView)

                                        }
                                        imageView
                                    }
                                    // setDataList hands the models to the view factory above, and
                                    // start begins automatic paging.
                                    setDataList(pagerDatas)
                                    start()

                                }
                            }


                        }
                        // Covers both the cleared and the appended case; the header stays at
                        // adapter position 0.
                        adp.notifyDataSetChanged()

                    } else if (bean != null && bean.code == 500) {

                        // Code 500 empties the stored token, so later list requests and the like
                        // button send an empty one. The list is then fetched again without a
                        // token.
                        TMSharedPUtil.saveTMToken(context, "")


                        // Same page as the call that returned code 500, with no token parameter or
                        // header. It is tagged with the fragment, so onDestroy also cancels it.
                        OkGo.get<String>(Contents.PUBLICK_URL + Contents.LIST)
                            .tag(this@BurstFgm)
                            .params("page", page)
                            .execute(object : StringCallback() {
                                override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                                    super.onStart(request)
                                    loadDialog!!.show()
                                }

                                override fun onSuccess(response: Response<String>?) {

                                    loadDialog!!.dismiss()
                                    view?.findViewById<SmartRefreshLayout>(R.id.spView)
                                        ?.finishLoadMore()
                                    view?.findViewById<SmartRefreshLayout>(R.id.spView)
                                        ?.finishRefresh()


                                    val s = response?.body()
                                    val bean = Gson().fromJson(s, BurstListBean::class.java)

                                    // Unlike the first request, page 1 clears only datas here, and
                                    // banner items are appended without the empty check.
                                    if (bean != null && bean.code == 1) {

                                        if (page == 1) {
                                            datas.clear()
                                        }
                                        datas.addAll(bean.data.list)

                                        adp.notifyDataSetChanged()


                                        synchronized(this) {
                                            headview.findViewById<BannerView>(R.id.banner).apply {
                                                pagerDatas.addAll(bean.data.banner)
                                                setViewFactory { model, position, view ->
                                                    val bean = model as BurstListBean.DataBean.BannerBean
                                                    val imageView = ImageView(view.context)
                                                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                                                    val banner_img = bean.banner_img
                                                    if (banner_img.contains("http")) {
                                                        Glide.with(view.context)
                                                            .load(bean.banner_img)
                                                            .apply(GlideUtil.loadImageOption())
                                                            .into(imageView)
                                                    } else {
                                                        Glide.with(view.context)
                                                            .load(Contents.PUBLICK_URL + bean.banner_img)
                                                            .apply(GlideUtil.loadImageOption())
                                                            .into(imageView)

                                                    }
                                                    imageView
                                                }
                                                setDataList(pagerDatas)
                                                start()

                                            }


                                        }

                                    } else {

                                        // Any other code from the retry shows the server message
                                        // as a toast.
                                        Toast.makeText(context, bean?.msg, Toast.LENGTH_SHORT).show()

                                    }
                                }

                            })
                    }

                }
            })
    }

    /**
     * Builds the refresh layout, the header and adp, then attaches adp to the RecyclerView and
     * adds the header, which shifts every row position by one.
     */
    private fun initView() {

        initSp()
        headview = LayoutInflater.from(context).inflate(R.layout.burst_head_pager, null)


        headview.findViewById<TextView>(R.id.btGoBurst).text = "我要\n报料"

        // The button background is cast to GradientDrawable and filled with the theme color when
        // one is stored.
        if (!TextUtils.isEmpty(TMSharedPUtil.getTMThemeColor(context))) {
            (headview.findViewById<TextView>(R.id.btGoBurst)
                .background as GradientDrawable)
                .setColor(Color.parseColor(TMSharedPUtil.getTMThemeColor(context)))
        }


        headview.findViewById<TextView>(R.id.btGoBurst).setOnClickListener {
            startActivity(Intent(context, MyBurstAty::class.java))
        }

        // Binds each ListBean to burst_item. Rows are recycled, so each branch below sets
        // visibility, text and listeners for its own case, replacing values left by another item.
        adp = object : BaseQuickAdapter<BurstListBean.DataBean.ListBean, BaseViewHolder>(
            R.layout.burst_item, datas
        ) {
            override fun convert(holder: BaseViewHolder, item: BurstListBean.DataBean.ListBean) {
                LogUtil.e("info","${Contents.PUBLICK_URL}${item.head_pic?.replace("\\", "/")}")
                // Backslashes in head_pic become slashes. A value containing http is loaded
                // directly; otherwise it is joined to PUBLICK_URL with a slash between them.
                if (item.head_pic.contains("http")) {
                    Glide.with(context!!)
                        .load(item.head_pic?.replace("\\", "/"))
                        .apply(GlideUtil.loadHeadOption())
                        .into(holder.getView<ImageView>(R.id.userIcon))
                } else {
                    Glide.with(context!!)
                        .load("${Contents.PUBLICK_URL}/${item.head_pic?.replace("\\", "/")}")
                        .apply(GlideUtil.loadHeadOption())
                        .into(holder.getView<ImageView>(R.id.userIcon))
                }


                // The nickname is shown when it is not empty; otherwise the member name is shown.
                if (item.member_nickname != null && item.member_nickname.length != 0) {
                    holder.setText(R.id.userName, item.member_nickname)
                } else {
                    holder.setText(R.id.userName, item.member_name)
                }


                // Count comes from laud_num, which the like handler keeps in step with the label.
                holder.setText(R.id.btZan, item.laud_num.toString())


                // The address follows the relative time unless it is null, empty or the string 0.
                if (item.address != null && item.address != "" && item.address != "0") {

                    holder.setText(
                        R.id.tvHowLong,
                        "${TimeUtils.convertTimeToFormat(item.create_at)}发布于${item.address}"
                    )
                } else {
                    holder.setText(R.id.tvHowLong, TimeUtils.convertTimeToFormat(item.create_at))
                }


                var btCheckAllContent = holder.getView<TextView>(R.id.btCheckAllContent)


                // 设置文字展开
                if (item.content!!.length > 70) {
                    // Content longer than 70 characters shows only its first 70. For example, a
                    // 100-character post shows 70 characters plus the expand button, which puts
                    // the whole text back when tapped.
                    holder.setText(R.id.tvContent, item.content.substring(0, 70))
                    btCheckAllContent?.visibility = View.VISIBLE
                    btCheckAllContent.setOnClickListener {
                        holder.setText(R.id.tvContent, item.content)
                    }
                } else {
                    holder.setText(R.id.tvContent, item.content)
                    btCheckAllContent?.visibility = View.GONE
                }

                var btCheckAll = holder.getView<TextView>(R.id.btCheckAll)
                val thumbLo = holder.getView<RelativeLayout>(R.id.thumbLo)
                val imgThumb = holder.getView<ImageView>(R.id.imgThumb)
                val btComment = holder.getView<ImageView>(R.id.btComment)
                val btZan = holder.getView<TextView>(R.id.btZan)
                val btShare = holder.getView<ImageView>(R.id.btShare)

                // Builds a link share from the item. Image posts use the first source entry as the
                // thumbnail when there is one, other posts use video_thumb, and the link carries
                // the item id.
                btShare.setOnClickListener {
                    val tmLinkShare = TMLinkShare()
                    tmLinkShare.description = "${item.content}"
                    tmLinkShare.title = "报料"

                    if (item.source_type == 1) {

                        if (item.source.size > 0) {
                            tmLinkShare.thumb = Contents.PUBLICK_URL + item.source[0]
                        }
                    } else {
                        tmLinkShare.thumb = Contents.PUBLICK_URL + item.video_thumb
                    }

                    tmLinkShare.url =
                        "${Contents.PUBLICK_URL}/application/hlhjburst/asset/index.html?id=${item.id}"
                    TMShareUtil.getInstance(context).shareLink(tmLinkShare)
                }


                // The icon follows is_laud, where 1 means already liked. Bounds are set because
                // setCompoundDrawables draws only drawables that already have bounds.
                if (item.is_laud == 1) {
                    var d_zan = resources.getDrawable(R.drawable.ic_bl_dianzan1) as Drawable
                    d_zan?.setBounds(0, 0, d_zan.minimumWidth, d_zan.minimumHeight)
                    btZan.setCompoundDrawables(d_zan, null, null, null)
                } else {
                    var d_zan = resources.getDrawable(R.drawable.ic_bl_dianzan) as Drawable
                    d_zan?.setBounds(0, 0, d_zan.minimumWidth, d_zan.minimumHeight)
                    btZan.setCompoundDrawables(d_zan, null, null, null)
                }

                // Toggles the like on the server. This request carries no tag, and on code 1 the
                // row is updated in place without a reload.
                btZan.setOnClickListener {

                    OkGo.get<String>(Contents.PUBLICK_URL + Contents.DIANZAN)
                        .params("token", TMSharedPUtil.getTMToken(context))
                        .params("burst_id", item.id)
                        .execute(object : StringCallback() {
                            override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>) {
                                super.onStart(request)

                            }

                            override fun onSuccess(response: Response<String>?) {
                                val s = response?.body()
                                val bean = Gson().fromJson(s!!, BaseBean::class.java)

                                if (bean.code == 1) {

                                    // Both the label and the model change together. For example, a
                                    // liked item showing 5 becomes 4 with is_laud 0, so a later
                                    // rebind of this row shows the same state.
                                    if (item.is_laud == 1) {
                                        btZan.text =
                                            (Integer.parseInt(btZan.text.toString()) - 1).toString()
                                        item.laud_num--
                                        item.is_laud = 0
                                        val d_zan =
                                            resources.getDrawable(R.drawable.ic_bl_dianzan) as Drawable
                                        d_zan.setBounds(
                                            0,
                                            0,
                                            d_zan.minimumWidth,
                                            d_zan.minimumHeight
                                        )
                                        if (btZan != null) (
                                                btZan.setCompoundDrawables(
                                                    d_zan,
                                                    null,
                                                    null,
                                                    null
                                                ))
                                    } else {
                                        btZan.text =
                                            (Integer.parseInt(btZan.text.toString()) + 1).toString()
                                        item.laud_num++
                                        item.is_laud = 1
                                        val d_zan =
                                            resources.getDrawable(R.drawable.ic_bl_dianzan1) as Drawable
                                        d_zan.setBounds(
                                            0,
                                            0,
                                            d_zan.minimumWidth,
                                            d_zan.minimumHeight
                                        )

                                        if (btZan != null) (
                                                btZan.setCompoundDrawables(
                                                    d_zan,
                                                    null,
                                                    null,
                                                    null
                                                ))
                                    }
                                } else if (bean.code == 500) {
                                    // Code 500 opens the login dialog and leaves the like
                                    // unchanged.
                                    GoLoginDialog(context!!).show()
                                }
                            }


                        })


                }


                // Posts a top-level comment; the string 0 is passed as the replied-to comment id.
                btComment.setOnClickListener {

                    EditPop(context, item.id.toString(), "0", object : EditPop.CommentSuccessListener {
                        override fun commmentSuccess(str: String, id: String) {


                            // Builds the new comment locally, with the current user in the
                            // one_member fields and the text in both content fields.
                            val bean = BurstListBean.DataBean.ListBean.CommentBean()
                            bean.id = Integer.parseInt(id)
                            bean.one_member_name = TMSharedPUtil.getTMUser(context).member_name
                            bean.one_member_nickname =
                                TMSharedPUtil.getTMUser(context).member_nickname
                            bean.one_content = str
                            bean.content = str
                            // adapterPosition counts the header, so position 1 maps to datas[0].
                            // The comment list is created first when the item had none.
                            if (datas[holder.adapterPosition - 1].comment == null) datas[holder.adapterPosition - 1].comment = arrayListOf()
                            datas[holder.adapterPosition - 1].comment.add(bean)
                            notifyDataSetChanged()

                        }

                    })
                        .showAtLocation(requireView().findViewById<RelativeLayout>(R.id.father), Gravity.CENTER_VERTICAL, 0, 0)
                }


                // A source_type of 1 shows source as an image grid, 2 shows a video thumbnail, and
                // any other value hides both.
                var nineRcy = holder.getView<RecyclerView>(R.id.nineRcy)
                if (item!!.source_type == 1) {
                    //图片
                    thumbLo?.visibility = View.GONE
                    if (item.source.size > 0) {
                        nineRcy?.visibility = View.VISIBLE
                        // source is cast to ArrayList for NineGridAdp and for the preview extra.
                        var adp1 = NineGridAdp(item.source as ArrayList<String>)
                        // Three-column grid; tapping any cell opens the preview with the whole
                        // source list.
                        nineRcy.layoutManager = GridLayoutManager(context, 3).apply {
                            isAutoMeasureEnabled = true
                        }
                        nineRcy.adapter = adp1
                        adp1.setOnItemClickListener { _, view, position ->
                            var intent = Intent(context, PreviewAtyBurst::class.java)
                            intent.putExtra("imgs", item.source as ArrayList<String>)
                            startActivity(intent)
                        }

                    } else {
                        nineRcy?.visibility = View.GONE
                    }
                } else if (item.source_type == 2) {
                    //视频
                    thumbLo?.visibility = View.VISIBLE
                    nineRcy?.visibility = View.GONE
                    // Plays the first source entry and passes the thumbnail joined to PUBLICK_URL.
                    thumbLo.setOnClickListener {
                        startActivity(
                            Intent(context, VideoPlayAty::class.java)
                                .putExtra("url", item.source[0])
                                .putExtra("img", "${Contents.PUBLICK_URL}${item.video_thumb}")
                        )
                    }

                    // Thumbnail is loaded through GlideUtil from the raw video_thumb value.
                    GlideUtil.loadImg(context, item.video_thumb, imgThumb)

                } else {
                    //啥都没有
                    nineRcy?.visibility = View.GONE
                    thumbLo?.visibility = View.GONE
                }


                // Up to three comments are shown inline. When there are more than three, the
                // check-all button is also shown and opens the detail screen.
                val commentListView = holder.getView<MyListView>(R.id.commentListView)
                if (item.comment != null) {
                    if (item.comment.size > 0) {
                        if (item.comment.size > 3) {
                            btCheckAll?.visibility = View.VISIBLE
                            // Each add goes to index 0, so the inline list holds the first three
                            // comments in reverse. For example, comments a, b, c, d show as c, b,
                            // a.
                            var list = arrayListOf<BurstListBean.DataBean.ListBean.CommentBean>()
                            list.add(0, item.comment[0])
                            list.add(0, item.comment[1])
                            list.add(0, item.comment[2])
                            var adp2 = CommentAdp(context, list)
                            commentListView?.adapter = adp2

                            // Tapping an inline comment opens a reply to it, with that comment's
                            // id as the target.
                            commentListView.setOnItemClickListener { adapterView, view, i, l ->


                                EditPop(context, item.id.toString(), list[i].id.toString(), object : EditPop.CommentSuccessListener {
                                    override fun commmentSuccess(str: String, id: String) {

                                        val bean = BurstListBean.DataBean.ListBean.CommentBean()
                                        bean.id = Integer.parseInt(id)
                                        bean.member_nickname = TMSharedPUtil.getTMUser(context).member_nickname
                                        bean.member_name = TMSharedPUtil.getTMUser(context).member_name

                                        // The reply names the tapped comment's member when that
                                        // field is filled. Otherwise it copies the tapped
                                        // comment's one_member fields, which is where locally
                                        // added top-level comments keep their author.
                                        if (list[i].member_name != null && list[i].member_name.length != 0) {
                                            bean.one_member_name = list[i].member_name
                                            bean.one_member_nickname = list[i].member_nickname
                                        } else {
                                            bean.one_member_name = list[i].one_member_name
                                            bean.one_member_nickname = list[i].one_member_nickname
                                        }

                                        bean.content = str
                                        bean.one_content = str



                                        // The reply is appended to the item's full comment list,
                                        // not to the three-entry copy on screen.
                                        datas[holder.adapterPosition - 1].comment.add(bean)
                                        notifyDataSetChanged()

                                    }

                                })
                                    .showAtLocation(requireView().findViewById<RelativeLayout>(R.id.father), Gravity.CENTER_VERTICAL, 0, 0)
                            }


                            // Opens the detail screen with type 1, passing the item and its
                            // display fields.
                            btCheckAll?.setOnClickListener {
                                startActivity(Intent(context, BurstDetailAty::class.java)
                                    .putExtra("type", "1")
                                    .putExtra("bean", item)
                                    .putExtra("id", item.id)
                                    .putExtra("nickName", item.member_nickname)
                                    .putExtra("memberName", item.member_name)
                                    .putExtra("time", TimeUtils.convertTimeToFormat(item.create_at))
                                    .putExtra("content", item.content)
                                    .putExtra("icon", item.head_pic))
                            }
                        } else {
                            btCheckAll?.visibility = View.GONE
                            // With one to three comments, the item's own list backs the ListView,
                            // so taps index item.comment directly.
                            var adp4 = CommentAdp(context, item.comment as ArrayList<BurstListBean.DataBean.ListBean.CommentBean>)
                            commentListView?.adapter = adp4

                            commentListView.setOnItemClickListener { adapterView, view, i, l ->
                                EditPop(context, item.id.toString(), item.comment[i].id.toString(), object : EditPop.CommentSuccessListener {
                                    override fun commmentSuccess(str: String, id: String) {
                                        val bean = BurstListBean.DataBean.ListBean.CommentBean()
                                        bean.id = Integer.parseInt(id)
                                        bean.member_nickname = TMSharedPUtil.getTMUser(context).member_nickname
                                        bean.member_name = TMSharedPUtil.getTMUser(context).member_name

                                        val oneItem = item.comment[i]

                                        if (oneItem.member_name != null && oneItem.member_name.length != 0) {
                                            bean.one_member_name = oneItem.member_name
                                            bean.one_member_nickname = oneItem.member_nickname
                                        } else {
                                            bean.one_member_name = oneItem.one_member_name
                                            bean.one_member_nickname = oneItem.one_member_nickname
                                        }
                                        bean.content = str
                                        bean.one_content = str

                                        LogUtil.e("到底是写什么数据" + bean.member_nickname + "-" + bean.member_name + "-" + bean.one_member_name + "-" + bean.one_member_nickname)
                                        // Appends to the same list the ListView shows, so the
                                        // redraw includes the reply.
                                        datas[holder.adapterPosition - 1].comment.add(bean)
                                        notifyDataSetChanged()

                                    }

                                }).showAtLocation(requireView().findViewById<RelativeLayout>(R.id.father), Gravity.CENTER_VERTICAL, 0, 0)
                            }

                        }
                    } else {
                        //没有评论
                        btCheckAll?.visibility = View.GONE
                        // An empty adapter replaces any comments left over from a recycled row.
                        var adp4 = CommentAdp(context, arrayListOf())
                        commentListView?.adapter = adp4
                    }
                } else {
                    //没有评论
                    var adp4 = CommentAdp(context, arrayListOf())
                    commentListView?.adapter = adp4
                }

            }
        }





        // The adapter and a vertical layout manager are set on the list; the header is added
        // afterwards.
        rooView.findViewById<RecyclerView>(R.id.recyclerview).adapter = adp
        rooView.findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(
            context!!,
            RecyclerView.VERTICAL,
            false
        )

        adp.addHeaderView(headview)

    }

    /**
     * Gives spView the classic header and footer and routes both gestures to this fragment.
     */
    private fun initSp() {


        rooView.findViewById<SmartRefreshLayout>(R.id.spView)
            .setRefreshHeader(ClassicsHeader(context))
        rooView.findViewById<SmartRefreshLayout>(R.id.spView)
            .setRefreshFooter(ClassicsFooter(context))
        rooView.findViewById<SmartRefreshLayout>(R.id.spView)
            .setOnRefreshLoadMoreListener(this)

    }

    /**
     * When visibility is driven by user visible hints, becoming visible while resumed runs
     * onResume again, and becoming hidden runs onPause.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            onResume()
        } else if (!isVisibleToUser) {
            onPause()
        }
    }

    /**
     * Loads only while visible, only when isFromImage is not set, and only the first time. page
     * and datas are reset before the request.
     */
    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            if (BurstFgm.isFromImage) {
                BurstFgm.isFromImage = false
            } else {
                if (firstLoad) {
                    page = 1
                    datas.clear()
                    initData()
                    firstLoad = false

                }
            }
        }
    }

    /**
     * Asks for the next page; if it fails, onError moves page back.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        initData()
    }

    /**
     * Clears the list and redraws it at once, so old rows vanish while page 1 loads. The banner
     * list is cleared when page 1 arrives.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        datas.clear()
        adp.notifyDataSetChanged()
        initData()
    }


}
