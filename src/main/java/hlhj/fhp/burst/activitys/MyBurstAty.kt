/*
 * Shows the signed-in user's own posts in a paged, pull-to-refresh list, with a header button that
 * opens the posting screen. getData fetches one page with the stored token, parses it with Gson
 * into MyBurstBean and appends the items to datas, the same list the adapter displays. onResume
 * and onRefresh reset page to 1 and clear datas before fetching, and onLoadMore advances page.
 * Each row renders the author, text, time, media, like state, share and up to three comments.
 * Like, comment and reply callbacks change the bound DataBean in place and then refresh the
 * adapter. The header sits at adapter position 0, so every row index into datas subtracts one.
 */
package hlhj.fhp.burst.activitys

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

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
import com.pelnelix.ventures.share.bean.TMLinkShare
import com.pelnelix.ventures.share.util.TMShareUtil

import hlhj.fhp.burst.Contents
import hlhj.fhp.burst.GlideUtil
import hlhj.fhp.burst.MyListView
import hlhj.fhp.burst.R
import hlhj.fhp.burst.TimeUtils
import hlhj.fhp.burst.adapter.CommentAdp2
import hlhj.fhp.burst.adapter.NineGridAdp
import hlhj.fhp.burst.base.BaseAty
import hlhj.fhp.burst.bean.BaseBean
import hlhj.fhp.burst.bean.MyBurstBean
import hlhj.fhp.burst.bean.MyBurstBean.DataBean
import hlhj.fhp.burst.bean.MyBurstBean.DataBean.CommentBean
import hlhj.fhp.burst.camera.util.LogUtil
import hlhj.fhp.burst.customView.EditPop
import hlhj.fhp.burst.customView.LoadingDialog
import hlhj.fhp.burst.ninegrid.NineGridView

import java.io.Serializable

/**
 * Acts as its own refresh and load-more listener, so the SmartRefreshLayout gestures lead straight
 * to onRefresh and onLoadMore.
 */
class MyBurstAty : BaseAty(), OnRefreshLoadMoreListener {
    /**
     * Assigned once in initView, which onCreate runs before the first onResume. Later code
     * therefore dereferences it with !!.
     */
    private var adp: BaseQuickAdapter<DataBean, BaseViewHolder>? = null
    /**
     * The 1-based page number sent as the "page" parameter. It is reset to 1 on resume and
     * refresh, raised on load-more, and lowered after a failed request only while it is above 1.
     */
    private var page = 1
    /**
     * Inflated in initView and added as the adapter's header. Because of this, data row N appears
     * at adapter position N + 1.
     */
    private var headView: View? = null
    /**
     * This same instance backs the adapter. Every add or clear must be followed by a notify call
     * so the RecyclerView stays consistent.
     */
    internal val datas: ArrayList<DataBean> = ArrayList()
    /**
     * Shown when the list or like request returns code 500. A show call is skipped while it is
     * already visible.
     */
    internal lateinit var goLoginDialog: GoLoginDialog
    private lateinit var loadingDialog: LoadingDialog
    /**
     * The dialogs are built before initView, because the adapter callbacks and getData refer to
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_burst_aty)
        loadingDialog = LoadingDialog(this)
        goLoginDialog = GoLoginDialog(this)
        // Both dialog choices, cancle and yes, close this screen.
        goLoginDialog.setListener(object : GoLoginDialog.OnCancelListener {
            override fun cancle() {
                finish()
            }

            override fun yes() {
                finish()
            }
        })
        initView()
        initListener()
    }

    private fun initListener() {
        // The back icon in the common title bar closes the screen.
        findViewById<ImageView>(R.id.common_back_iv).setOnClickListener { finish() }
    }

    /*
    * 绑定视图
    * */
    private fun initView() {
        // Refresh wiring comes first, so the layout's header and footer exist before the list is
        // attached.
        initSp()
        headView = LayoutInflater.from(this).inflate(R.layout.my_head, null)
        //设置线框的颜色
        if (!TextUtils.isEmpty(TMSharedPUtil.getTMThemeColor(this))) {
            // The cast requires the button's background to be a shape (GradientDrawable). The
            // outline is redrawn 2 px wide in the theme color, and the text takes the same color.
            val drawable = headView!!.findViewById<TextView>(R.id.btGoBurst).background as GradientDrawable
            drawable.setStroke(2, Color.parseColor(TMSharedPUtil.getTMThemeColor(this)))
            headView!!.findViewById<TextView>(R.id.btGoBurst).background = drawable
            headView!!.findViewById<TextView>(R.id.btGoBurst).setTextColor(Color.parseColor(TMSharedPUtil.getTMThemeColor(this)))
        }
        // Opens the posting screen. When the user comes back, onResume reloads page 1, so a new
        // post shows up.
        headView!!.findViewById<TextView>(R.id.btGoBurst).setOnClickListener { startActivity(Intent(this@MyBurstAty, ToBurstAty::class.java)) }
        // Binds one DataBean per row from datas. Every listener below captures this row's item and
        // holder.
        adp = object : BaseQuickAdapter<DataBean, BaseViewHolder>(R.layout.burst_item, datas) {
            override fun convert(holder: BaseViewHolder, item: DataBean) {
                LogUtil.e("info", Contents.PUBLICK_URL + "" + item.iconName?.replace("\\", "/"))
                // A full URL containing "http" is loaded as it is. Any other path gets PUBLICK_URL
                // plus "/" in front. For example, "up\\a.png" becomes PUBLICK_URL + "/up/a.png".
                // Backslashes are replaced in both cases.
                if (item.head_pic != null) {
                    if (item.head_pic!!.contains("http")) {
                        //完整的
                        context.let {
                            Glide.with(context)
                                .load(item.head_pic!!.replace("\\", "/"))
                                    .apply(GlideUtil.loadHeadOption())
                                .into(holder.getView<ImageView>(R.id.userIcon))
                        }
                    } else {
                        //不完整的
                        context.let {
                            Glide.with(context)
                                .load(Contents.PUBLICK_URL + "/" + item.head_pic!!.replace("\\", "/"))
                                    .apply(GlideUtil.loadHeadOption())
                                .into(holder.getView<ImageView>(R.id.userIcon))
                        }
                    }
                }
                // The nickname is shown when it is present and non-empty. Otherwise the row falls
                // back to member_name.
                if (item.member_nickname != null && item.member_nickname.isNotEmpty()) {
                    holder.setText(R.id.userName, item.member_nickname)
                } else {
                    holder.setText(R.id.userName, item.member_name)
                }
                holder.setText(R.id.tvContent, item.content)
                // The like count is written as text. The like handler later parses this same text
                // back into an Int.
                holder.setText(R.id.btZan, item.laud_num.toString() + "")
                // The address is appended after the formatted create_at time only when it is not
                // null, not empty and not "0". create_at must parse as a Long in both branches.
                if (item.address != null && item.address != "" && item.address != "0") {
                    holder.setText(R.id.tvHowLong, TimeUtils.convertTimeToFormat(item.create_at!!.toLong()) + "发布于" + item.address)
                } else {
                    holder.setText(R.id.tvHowLong, TimeUtils.convertTimeToFormat(item.create_at!!.toLong()))
                }
                //九宫格图片显示
                val nineGrideView = holder.getView<NineGridView>(R.id.nineGrideView)
                val btCheckAllContent = holder.getView<TextView>(R.id.btCheckAllContent)
                // Posts over 70 characters show the expand button. Tapping it raises the post
                // text's maxLines to 20.
                if (item.content!!.length > 70) {
                    btCheckAllContent?.visibility = View.VISIBLE
                    btCheckAllContent.setOnClickListener { holder.getView<TextView>(R.id.tvContent).maxLines = 20 }
                } else {
                    btCheckAllContent?.visibility = View.GONE
                }


                // Views for the comment overflow link, the video thumbnail block and the action
                // buttons.
                val btCheckAll = holder.getView<TextView>(R.id.btCheckAll)
                val thumbLo = holder.getView<RelativeLayout>(R.id.thumbLo)
                val thumbImg = holder.getView<ImageView>(R.id.imgThumb)
                val btComment = holder.getView<ImageView>(R.id.btComment)
                val btZan = holder.getView<TextView>(R.id.btZan)
                val btShare = holder.getView<ImageView>(R.id.btShare)
                //分享
                btShare.setOnClickListener {
                    // The link share takes the post text as its description. For image posts
                    // (source_type 1) the thumbnail is the first image, and it stays unset when
                    // there are no images. Every other type uses video_thumb, prefixed with
                    // PUBLICK_URL.
                    val tmLinkShare = TMLinkShare()
                    tmLinkShare.description = "${item.content}"
                    tmLinkShare.title = "爆料"
                    if (item.source_type == 1) {
                        if (item.source!!.size > 0) {
                            //显示图片
                            tmLinkShare.thumb = (Contents.PUBLICK_URL + item.source!![0])
                        }
                    } else {
                        //显示视频的缩略图
                        tmLinkShare.thumb =(Contents.PUBLICK_URL + item.video_thumb)
                    }

                    // The share URL points to the web page for this post id on the same server.
                    tmLinkShare.url = (Contents.PUBLICK_URL + "/application/hlhjburst/asset/index.html?id=" + item.id)
                    TMShareUtil.getInstance(context).shareLink(tmLinkShare)
                }
                // A filled icon means the user has liked the post (is_laud 1), and an outline icon
                // means not. setBounds is needed because setCompoundDrawables draws with the
                // drawable's own bounds rather than its intrinsic size.
                if (item.is_laud == 1) {
                    val drawable = resources.getDrawable(R.drawable.ic_bl_dianzan1)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    btZan.setCompoundDrawables(drawable, null, null, null)
                } else {
                    val drawable = resources.getDrawable(R.drawable.ic_bl_dianzan)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    btZan.setCompoundDrawables(drawable, null, null, null)
                }

                // Sends a like toggle to the server. The local state flips only when the response
                // has code 1. Both the TextView and item.laud_num change, so a later rebind shows
                // the same count. For example, text "5" with is_laud 0 becomes "6" with is_laud 1.
                btZan.setOnClickListener {
                    OkGo.get<String>(Contents.PUBLICK_URL + Contents.DIANZAN)
                        .params("token", TMSharedPUtil.getTMToken(this@MyBurstAty))
                        .params("burst_id", item.id)
                        .execute(object : StringCallback() {
                            override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                                super.onStart(request)
                            }

                            override fun onSuccess(response: Response<String>?) {
                                val body = response!!.body()
                                val gson = Gson()
                                val baseBean = gson.fromJson(body, BaseBean::class.java)
                                if (baseBean.code == 1) {
                                //成功
                                if (item.is_laud == 1) {
                                    btZan.text = (btZan.text.toString().toInt() - 1).toString() + ""
                                    item.laud_num--
                                    item.is_laud = 0
                                    val drawable = resources.getDrawable(R.drawable.ic_bl_dianzan)
                                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                                    btZan.setCompoundDrawables(drawable, null, null, null)
                                } else {
                                    btZan.text = (btZan.text.toString().toInt() + 1).toString() + ""
                                    item.laud_num++
                                    item.is_laud = 1
                                    val drawable = resources.getDrawable(R.drawable.ic_bl_dianzan1)
                                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                                    btZan.setCompoundDrawables(drawable, null, null, null)
                                }
                                } else if (baseBean.code == 500) {
                                    //未登录
                                    if (!goLoginDialog.isShowing)
                                        goLoginDialog.show()
                                }
                            }
                        })
                }
                //评论
                btComment.setOnClickListener {
                    // Opens the comment popup with parent id "0", which means a top-level comment
                    // on the post. On success, a CommentBean is built from the new id returned and
                    // the current user's names.
                    EditPop(context, item.id.toString(), "0", object : EditPop.CommentSuccessListener {
                        override fun commmentSuccess(str: String, id: String) {
                            val bean = CommentBean()
                            bean.id = id.toInt()
                            bean.one_member_name = TMSharedPUtil.getTMUser(context).member_name
                            bean.one_member_nickname =  TMSharedPUtil.getTMUser(context).member_nickname
                            bean.one_content = str
                            bean.content = str
                            // The subtraction of 1 accounts for the header row: the first post
                            // sits at adapter position 1 and maps to datas[0].
                            // notifyDataSetChanged then rebinds, so the comment count rules below
                            // are applied again.
                            datas[holder.adapterPosition - 1].comment!!.add(bean)
                            notifyDataSetChanged()
                        }
                    }).showAtLocation(findViewById<RelativeLayout>(R.id.father), Gravity.CENTER_VERTICAL, 0, 0)
                }
                // The media area depends on source_type: 1 is images, 2 is video, and any other
                // value shows neither.
                val nineRcy = holder.getView<RecyclerView>(R.id.nineRcy)
                //区分文字，图片  视频
                if (item.source_type == 1) {//type in  图片
                    thumbLo?.setVisibility(View.GONE)
                    if (item.source!!.size > 0) {
                        nineRcy?.visibility = View.VISIBLE
                        // The images are laid out in a three-column grid. Tapping any cell opens
                        // the preview with the post's whole image list under "imgs".
                        val nineGridAdp = NineGridAdp(item.source as ArrayList<String>)
                        val gridLayoutManager = GridLayoutManager(context, 3)
                        gridLayoutManager.isAutoMeasureEnabled = true
                        nineRcy?.layoutManager = gridLayoutManager
                        nineRcy?.adapter = nineGridAdp
                        //图片 预览
                        nineGridAdp.setOnItemClickListener { adapter, view, position ->
                            val intent = Intent(context, PreviewAtyBurst::class.java)
                            intent.putExtra("imgs", item.source as ArrayList<String>)
                            startActivity(intent)
                        }
                    } else {
                        nineRcy?.visibility = View.GONE
                    }
                } else if (item.source_type == 2) {//type in  视频
                    // For video, only the thumbnail block is shown. Tapping it plays the first
                    // source entry as "url", with video_thumb passed as "img".
                    thumbLo?.setVisibility(View.VISIBLE)
                    nineRcy?.visibility = View.GONE
                    thumbLo.setOnClickListener {
                        val intent = Intent(context, VideoPlayAty::class.java)
                        intent.putExtra("url", item.source!!.get(0))
                        intent.putExtra("img", item.video_thumb)
                        startActivity(intent)
                    }
                    GlideUtil.loadImg(context,item.video_thumb,thumbImg)

                } else {
                    // A text-only post hides both the image grid and the video block.
                    nineRcy?.visibility = View.GONE
                    thumbLo?.setVisibility(View.GONE)
                }

                //回复列表 折叠起来
                //回复
                if (item.comment!!.size > 0) {
                    // With more than three comments, the row shows the overflow link and only
                    // three of them. With one to three comments, it shows them all. Each branch
                    // sets the adapter, so a recycled row never keeps another post's comments.
                    if (item.comment!!.size > 3) {
                        btCheckAll?.visibility = View.VISIBLE
                        // Each add at index 0 pushes the earlier ones down, so comments
                        // [0],[1],[2] are displayed as [2],[1],[0]. Reply clicks index into this
                        // reversed list, so tapping position 0 answers comment[2].
                        val list = ArrayList<CommentBean>()
                        //倒序插入前三条数据
                        list.add(0, item.comment!![0])
                        list.add(0, item.comment!![1])
                        list.add(0, item.comment!![2])
                        val commentAdp2 = context.let { CommentAdp2(it, list) }
                        holder.getView<MyListView>(R.id.commentListView)?.adapter = commentAdp2

                        btCheckAll.setOnClickListener {
                            // Opens the detail screen with type "2". It passes the whole post as
                            // Serializable plus separate id, name, formatted time, content and
                            // avatar extras.
                            val intent = Intent(context, BurstDetailAty::class.java)
                            intent.putExtra("type", "2")
                            intent.putExtra("bean", item as Serializable)
                            intent.putExtra("id", item.id)
                            intent.putExtra("nickName", item.member_nickname)
                            intent.putExtra("memberName", item.member_name)
                            intent.putExtra("time", TimeUtils.convertTimeToFormat(item.create_at!!.toLong()))
                            intent.putExtra("content", item.content)
                            intent.putExtra("icon", item.head_pic)
                            startActivity(intent)
                        }
                        //点击回复
                        holder.getView<MyListView>(R.id.commentListView).onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                            EditPop(context, item.id.toString(), list[position].id.toString(), object : EditPop.CommentSuccessListener {
                                override fun commmentSuccess(str: String, id: String) {
                                    //评论成功！现在更新数据  还有添加评论
                                    val bean = CommentBean()
                                    bean.id = id.toInt()
                                    bean.member_nickname = TMSharedPUtil.getTMUser(context).member_nickname
                                    bean.member_name = TMSharedPUtil.getTMUser(context).member_name
                                    if (list[position].member_name != null && list[position].member_name!!.isNotEmpty()) {
                                        bean.one_member_name =list[position].member_name
                                        bean.one_member_nickname = list[position].member_nickname
                                    } else{
                                        bean.one_member_name = list[position].one_member_name
                                        bean.one_member_nickname = list[position].one_member_nickname
                                    }
                                    bean.content = str
                                    bean.one_content = str
                                    // The reply goes into the post's full comment list, not the
                                    // three-item display list. For example, a post with 3 comments
                                    // reaches 4, and the rebind switches it to the overflow view.
                                    datas[holder.adapterPosition - 1].comment!!.add(bean)
                                    notifyDataSetChanged()
                                }
                            }).showAtLocation(findViewById<RelativeLayout>(R.id.father), Gravity.CENTER_VERTICAL, 0, 0)
                        }
                    } else if (item.comment!!.size == 0) {
                        btCheckAll?.visibility = View.GONE
                        val list = ArrayList<CommentBean>()
                        val commentAdp2 = context.let { CommentAdp2(it, list) }
                        holder.getView<MyListView>(R.id.commentListView)?.adapter = commentAdp2
                    } else {
                        // With one to three comments, the adapter wraps item.comment itself. The
                        // click position therefore maps directly onto item.comment.
                        btCheckAll?.visibility = View.GONE
                        val commentAdp2 = context.let { CommentAdp2(it, item.comment as ArrayList<CommentBean>) }
                        holder.getView<MyListView>(R.id.commentListView)?.adapter = commentAdp2
                        //点击回复
                        holder.getView<MyListView>(R.id.commentListView).onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                            EditPop(context, item.id.toString(), item.comment!![position].id.toString(), object : EditPop.CommentSuccessListener {
                                override fun commmentSuccess(str: String, id: String) {
                                    //评论成功！现在更新数据  还有添加评论
                                    val bean = CommentBean()
                                    bean.id = id.toInt()
                                    bean.member_nickname = TMSharedPUtil.getTMUser(context).member_nickname
                                    bean.member_name = TMSharedPUtil.getTMUser(context).member_name
                                    // The same addressing rule as in the overflow branch applies,
                                    // reading the clicked comment straight from item.comment.
                                    if (item.comment!![position].member_name != null && item.comment!![position].member_name!!.isNotEmpty()) {
                                        bean.one_member_name = item.comment!![position].member_name
                                        bean.one_member_nickname = item.comment!![position].member_nickname
                                    } else{
                                        bean.one_member_name = item.comment!![position].one_member_name
                                        bean.one_member_nickname = item.comment!![position].one_member_nickname
                                    }
                                    bean.content = str
                                    bean.one_content = str
                                    datas[holder.adapterPosition - 1].comment!!.add(bean)
                                    notifyDataSetChanged()
                                }
                            }).showAtLocation(findViewById<RelativeLayout>(R.id.father), Gravity.CENTER_VERTICAL, 0, 0)
                        }
                    }
                } else {
                    // A post without comments still gets an empty adapter, which clears whatever a
                    // recycled row was showing.
                    btCheckAll?.visibility = View.GONE
                    val list = ArrayList<CommentBean>()
                    val commentAdp2 = context.let { CommentAdp2(it, list) }
                    holder.getView<MyListView>(R.id.commentListView)?.adapter = commentAdp2
                }
            }
        }
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adp
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The header is added after the adapter is attached and takes position 0. This is the
        // offset the comment callbacks subtract.
        adp!!.addHeaderView(headView!!)
    }

    private fun initSp() {
        // The classic header handles pull-to-refresh and the footer handles load-more. Both
        // trigger this activity's callbacks.
        findViewById<SmartRefreshLayout>(R.id.spView).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.spView).setRefreshFooter(ClassicsFooter(this))
        findViewById<SmartRefreshLayout>(R.id.spView).setOnRefreshLoadMoreListener(this)
    }

    private fun getData() {
        // Requests the current page. The token is sent both as a query parameter and as a header.
        // The loading dialog opens in onStart and closes in both outcomes.
        OkGo.get<String>(Contents.PUBLICK_URL + Contents.MYBUrst)
                .params("token", TMSharedPUtil.getTMToken(this))
                .headers("token",TMSharedPUtil.getTMToken(this))
                .params("page", page)
                .execute(object : StringCallback() {
                    override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                        super.onStart(request)
                        loadingDialog.show()
                    }

                    // Both indicators are finished because this request may have come from either
                    // a refresh or a load-more.
                    override fun onError(response: Response<String>?) {
                        findViewById<SmartRefreshLayout>(R.id.spView).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.spView).finishLoadMore()
                        loadingDialog.dismiss()
                        // Stepping back keeps a failed page from being skipped. For example, if
                        // page 3 fails, page returns to 2, and the next load-more asks for 3
                        // again. Page never drops below 1.
                        if (page > 1) page--
                    }

                    // A code 1 response appends the page. A code 500 response opens the login
                    // prompt. Any other code leaves the list unchanged.
                    override fun onSuccess(response: Response<String>?) {
                        findViewById<SmartRefreshLayout>(R.id.spView).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.spView).finishLoadMore()
                        LogUtil.i("okgo", "OKle ?")
                        loadingDialog.dismiss()
                        val body = response?.body()
                        val gson = Gson()
                        val bean = gson.fromJson(body, MyBurstBean::class.java)
                        // The null check covers a body that Gson parses to null. On code 1, data
                        // must be non-null because of the !! on the append.
                        if (bean != null && bean.code == 1) {
                            LogUtil.i("okgo", "OKle！！ ?")
                            // Only page 1 clears here (resume and refresh also clear datas
                            // before calling).
                            if (page == 1) {
                                datas.clear()
                            }
                            // Later pages are appended after the rows already shown, and the whole
                            // adapter is then rebound.
                            datas.addAll(bean.data!!)
                            adp!!.notifyDataSetChanged()
                        } else if (bean != null && bean.code == 500) {
                            if (!goLoginDialog.isShowing)
                                goLoginDialog.show()
                        }
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        // Resume reloads from scratch, so returning from the posting or detail screens shows fresh
        // data. The list is emptied before the request completes. Pages start at 1, as in the feed.
        page = 1
        datas.clear()
        adp!!.notifyDataSetChanged()
        getData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The counter is incremented before the request and is stepped back if the request
        // fails.
        page++
        getData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Same reset as onResume: page 1, cleared list, then a fresh fetch.
        page = 1
        datas.clear()
        adp!!.notifyDataSetChanged()
        getData()
    }
}
