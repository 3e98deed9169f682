/*
 * Shows one tip-off with its comments and lets the user comment on it or reply to a comment.
 * onCreate builds the comment adapter first. It then adds the tip-off as the list header from the
 * launch extras and fetches comments for the id in the extras. Pull-to-refresh and a successful
 * send both call getData again, which replaces the whole comment list with the server's answer.
 * The shared field cid decides what a sent comment answers: btComment sets it to "0" for the
 * tip-off itself, and tapping a comment row sets it to that comment's id, while bid stays the
 * tip-off id for every request.
 */
package hlhj.fhp.burst.activitys

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.pelnelix.ventures.bean.utils.TMSharedPUtil

import hlhj.fhp.burst.Contents
import hlhj.fhp.burst.GlideUtil
import hlhj.fhp.burst.R
import hlhj.fhp.burst.TimeUtils
import hlhj.fhp.burst.adapter.NineGridAdp
import hlhj.fhp.burst.base.BaseAty
import hlhj.fhp.burst.bean.BaseBean
import hlhj.fhp.burst.bean.BurstListBean
import hlhj.fhp.burst.bean.MyBurstBean
import hlhj.fhp.burst.bean.DetailBean
import hlhj.fhp.burst.bean.DetailBean.DataBean.CommentBean
import hlhj.fhp.burst.customView.LoadingDialog

import kotlinx.android.synthetic.main.activity_burst_detail_aty.*

class BurstDetailAty : BaseAty(), SwipeRefreshLayout.OnRefreshListener {


    // Holds the tip-off id as text; it is set once in onCreate and sent as burst_id by both the
    // detail fetch and the comment post.
    var bid = "";//作品id
    // Target of the next comment: "0" for the tip-off, a comment id for a reply; it stays empty
    // until btComment or a row is tapped, and is not reset after sending.
    var cid = "";//作品评论id
    private var icon = "";

    // Only read by getData and never changed in this file, so each fetch asks for page 1.
    private var page = 1;

    private lateinit var adp: BaseQuickAdapter<CommentBean, BaseViewHolder>;
    private lateinit var nineAdp: NineGridAdp;

    private lateinit var headView: View;
    // Backing list handed to adp; getData and a successful send change it in place and then notify
    // the adapter.
    val datas = ArrayList<CommentBean>();
    private val nineDatas = ArrayList<String>();


    lateinit var loadingDialog: LoadingDialog


    override fun onRefresh() {
        // The spinner is cleared at once rather than when the fetch returns.
        swipe_layout.isRefreshing = false
        getData(bid);
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_burst_detail_aty)
        loadingDialog = LoadingDialog(this);
        var type = intent.getStringExtra("type")
        headView = LayoutInflater.from(this).inflate(R.layout.detail_head, null)
        // initRecy must run before showHead, which calls addHeaderView on the lateinit adapter.
        initRecy();

        swipe_layout.setOnRefreshListener(this);

        if (intent.getStringExtra("icon") != null) {
            icon = intent.getStringExtra("icon")!!;
        }
        // nineAdp must exist before showHead attaches it to the grid; it is built over nineDatas,
        // which showHead fills.
        nineAdp = NineGridAdp(nineDatas)
        showHead()
        // Both known types read the id as an int extra (0 if absent); any other or missing type
        // leaves bid empty and loads no comments.
        if (type == "1") {
            bid = intent.getIntExtra("id", 0).toString()
            getData(bid);
        } else if (type == "2") {
            bid = intent.getIntExtra("id", 0).toString()
            getData(bid);
        }
        initListener();
    }


    /**
     * The tip-off itself heads the comment list: its author, time and text from the extras, and the
     * images of the item passed as "bean" (a feed row or one of my tip-offs) in the nine-grid.
     */
    private fun showHead() {
        val nickName = intent.getStringExtra("nickName")
        // Falls back to memberName when nickName is null or empty.
        headView.findViewById<TextView>(R.id.userName).text = if (nickName.isNullOrEmpty()) intent.getStringExtra("memberName") else nickName
        headView.findViewById<TextView>(R.id.tvHowLong).text = intent.getStringExtra("time")
        headView.findViewById<TextView>(R.id.tvContent).text = intent.getStringExtra("content")
        GlideUtil.loadImg(this, icon.replace("\\", "/"), headView.findViewById(R.id.userIcon))
        val bean = intent.getSerializableExtra("bean")
        // Images come only from an item whose source_type is 1; for any other type, or a bean of
        // neither class, the grid stays empty.
        val images = (bean as? BurstListBean.DataBean.ListBean)?.takeIf { it.source_type == 1 }?.source
            ?: (bean as? MyBurstBean.DataBean)?.takeIf { it.source_type == 1 }?.source
        if (images != null) nineDatas.addAll(images)
        val nineRcy = headView.findViewById<RecyclerView>(R.id.nineRcy)
        nineRcy.layoutManager = GridLayoutManager(this, 3)
        nineRcy.adapter = nineAdp
        adp.addHeaderView(headView)
    }

    private fun initListener() {
        var aty = this
        common_back_iv.setOnClickListener {
            aty.finish()
        }
        btComment.setOnClickListener {  //评论作品本身时 cid = 0
            etContent.isFocusable = true
            etContent.isFocusableInTouchMode = true
            etContent.requestFocus()
            var inputManager =
                etContent.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(etContent, 0);
            // Set after the keyboard is shown, so the next send comments on the tip-off itself.
            cid = "0"
        }
        btSend.setOnClickListener {//发送
            OkGo.get<String>(Contents.PUBLICK_URL + Contents.COMMENT)
                .params("token", TMSharedPUtil.getTMToken(aty))
                .params("burst_id", bid)
                .params("content", etContent.text.toString())
                .params("comment_id", cid)
                .execute(object : StringCallback() {

                    override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                        super.onStart(request)
                        loadingDialog.show();
                    }

                    // On a network failure only the dialog closes; the typed text stays in
                    // etContent.
                    override fun onError(response: Response<String>?) { loadingDialog.dismiss() }

                    override fun onSuccess(response: Response<String>?) {
                        loadingDialog.dismiss();
                        var string = response?.body()
                        var data = Gson().fromJson<BaseBean>(string, BaseBean::class.java)
                        if (data != null && data.code == 1) {
                            Toast.makeText(aty, "评论成功", Toast.LENGTH_SHORT).show()
                            etContent.setText("")//清除文本
                            // The list is emptied at once and then refilled by getData when its
                            // reply arrives.
                            datas.clear()
                            adp.notifyDataSetChanged()
                            getData(bid)

                        } else if (data != null && data.code == 500) {
                            // Code 500 opens GoLoginDialog; any other code only closes the loading
                            // dialog, with no message.
                            GoLoginDialog(aty).show()
                        }
                    }
                })

        }
    }


    private fun initRecy() {

        adp = object : BaseQuickAdapter<CommentBean, BaseViewHolder>(
            R.layout.comment_detail_item,
            datas
        ) {

            override fun convert(holder: BaseViewHolder, item: CommentBean) {

                Glide.with(context).load(Contents.PUBLICK_URL + item.head_pic?.replace("\\", "/"))
                    .apply(GlideUtil.loadHeadOption()).into(holder.getView<ImageView>(R.id.userIcon))
                GlideUtil.loadImg(context,item.head_pic?.replace("\\", "/"),holder.getView(R.id.userIcon))

                // The member nickname wins; user_nickname is shown only when that one is null or
                // empty.
                if (item.member_nickname != null && !item.member_nickname?.isEmpty()!!) {
                    holder.setText(
                        R.id.userName,

                        item.member_nickname
                    )
                } else
                    holder.setText(R.id.userName, item.user_nickname)

                holder.setText(R.id.tvContent, item.content)

                val lo = holder.getView<LinearLayout>(R.id.lo)
                // Tapping a row aims the next send at this comment by putting its id in cid.
                lo.setOnClickListener {
                    etContent.isFocusable = true
                    etContent.isFocusableInTouchMode = true
                    etContent.requestFocus()
                    var inputManager =
                        etContent.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.showSoftInput(etContent, 0);
                    cid = item.id.toString()
                }

                // create_at must be present and parse as a Long, or binding the row throws.
                holder.setText(R.id.tvHowLong, TimeUtils.convertTimeToFormat(item.create_at!!.toLong()))

                // The quoted block shows only when the comment answers another one, and it holds
                // that parent's content.
                if (item.p_comment == null) {
                    holder.setVisible(R.id.lorep, false)
                } else {
                    holder.setVisible(R.id.lorep, true)
                    holder.setText(R.id.name, "@" + ":")
                    holder.setText(R.id.tvRep, item.p_comment.content)
                }
            }

        }
        recyclerview.adapter = adp;
        recyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    // Fetches the tip-off detail; on code 1 the comment list is replaced wholesale by
    // data.comment, and on any other code or an unparsable body the current rows stay.
    fun getData(bid: String) {

        OkGo.get<String>(Contents.PUBLICK_URL + Contents.DETAIL)
            .params("burst_id", bid)
            .params("page", page)
            .execute(object : StringCallback() {
                override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {

                    super.onStart(request)

                }

                override fun onSuccess(response: Response<String>?) {
                    var string = response?.body()
                    var detailBean = Gson().fromJson<DetailBean>(string, DetailBean::class.java)
                    if (detailBean != null && detailBean.code == 1) {
                        datas.clear()
                        datas.addAll(detailBean.data.comment)
                        adp.notifyDataSetChanged()
                    }
                }
            })
    }
}
