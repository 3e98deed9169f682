/*
 * Shows one subject's articles as a paged list under a header image, inside a pull-to-refresh
 * layout, with the subject id read from the "subjectID" argument. initView hooks the refresh
 * layout to this fragment, binds the adapter to the shared datas list, and makes the first
 * request. onRefresh and onLoadMore only change page and datas before calling dispatchData, which
 * fetches the current page and appends it. A tap on a row raises that row's local view count and
 * opens SpecialInfoAty. initListener reads adp, a lateinit set in initView, so initView must run
 * first.
 */
package hlhj.fhp.special.fragments

import android.content.Intent
import android.util.Log
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import hlhj.fhp.special.BaseFgm
import hlhj.fhp.special.R
import hlhj.fhp.special.activitys.SpecialInfoAty
import hlhj.fhp.special.javabean.SpecialDetailBean
import hlhj.fhp.special.network.Urls
import hlhj.fhp.special.network.UrlsApi
import hlhj.fhp.special.utils.GlideUtls
import hlhj.fhp.special.utils.NumUtil
import hlhj.fhp.special.utils.TimeUtil
import hlhj.fhp.special.utils.ToastUtil

class SpecialSpecialFgm : BaseFgm(), OnRefreshLoadMoreListener {

    /**
     * One-based page number sent with each request; onRefresh resets it to 1 and onLoadMore raises
     * it by one before fetching.
     */
    private var page = 1
    /**
     * The adapter holds this same list, so after adding to it or clearing it a notify call is
     * enough to update the screen.
     */
    private val datas: ArrayList<SpecialDetailBean.DataBean.ArticleBean> = ArrayList()
    private lateinit var adp: BaseQuickAdapter<SpecialDetailBean.DataBean.ArticleBean, BaseViewHolder>

    override fun getContentId() = R.layout.fgm_special_detail_2

    override fun initView() {
        // The header and footer supply the pull-down refresh and pull-up load-more animations, and
        // this fragment receives both callbacks.
        rootView.findViewById<SmartRefreshLayout>(R.id.spViewFgm).setRefreshHeader(ClassicsHeader(activity))
        rootView.findViewById<SmartRefreshLayout>(R.id.spViewFgm).setRefreshFooter(ClassicsFooter(activity))
        rootView.findViewById<SmartRefreshLayout>(R.id.spViewFgm).setOnRefreshLoadMoreListener(this)

        adp = object : BaseQuickAdapter<SpecialDetailBean.DataBean.ArticleBean, BaseViewHolder>(R.layout.special_special_detail_item_in_tab, datas) {
            override fun convert(helper: BaseViewHolder, item: SpecialDetailBean.DataBean.ArticleBean) {
                // A thumb starting with "http" is loaded as it is; any other value is joined to
                // Urls.baseUrl, so "/img/a.jpg" becomes baseUrl + "/img/a.jpg". A null thumb
                // throws here.
                if (item?.thumb!!.startsWith("http")) {
                    Glide.with(context).load(item?.thumb).apply(GlideUtls.loadImgOption()).into(helper?.getView<ImageView>(R.id.itemImg)!!)
                } else {
                    val url = Urls.baseUrl + item?.thumb
                    Glide.with(context).load(url).apply(GlideUtls.loadImgOption()).into(helper?.getView<ImageView>(R.id.itemImg)!!)
                }
                helper?.setText(R.id.itemTittle, item?.title)
                val viewNum: Int? = item?.browse
                // Counts of 1000 or more are divided by 1000 before formatting, so 2500 passes
                // 2.5f and 1 to NumUtil.formatNum; smaller counts are shown unchanged, so 999
                // shows as "999".
                if (viewNum!! >= 1000) {
                    helper?.setText(R.id.itemViewNum, NumUtil.formatNum(item?.browse!! / 1000f, 1).toString())
                } else {
                    helper?.setText(R.id.itemViewNum, item?.browse!!.toString())
                }
                // create_at is converted to a Long before it goes to TimeUtil.timeStampToMD; a
                // null value throws.
                helper?.setText(R.id.itemTime, TimeUtil.timeStampToMD(item?.create_at?.toLong()!!))
            }

        }
        // Lays the rows out as a vertical list that is not reversed.
        rootView.findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rootView.findViewById<RecyclerView>(R.id.recyclerview).adapter = adp

        // Built here but not registered with the adapter
        val loadMoreListener = OnLoadMoreListener {
            view!!.findViewById<RecyclerView>(R.id.recyclerview).postDelayed({
                Log.e("fhp", "加载一次")
                page++

                UrlsApi.getSpecialDetail(page, requireArguments().getInt("subjectID", 0))
                        .doOnSubscribe { }
                        .subscribe({ t ->
                            if (t.code == 1) {
                                if (t.data.article.size < 5) {
                                    adp.loadMoreModule.loadMoreEnd()
                                } else {
                                    adp.loadMoreModule.loadMoreComplete()
                                }
                                adp.loadMoreModule.isEnableLoadMore = true
                                if (t.data.subject_thumb.startsWith("http")) {
                                    Glide.with(this).load(t.data.subject_thumb).apply(GlideUtls.loadImgOption()).into(view!!.findViewById<ImageView>(R.id.headImg))
                                } else {
                                    Glide.with(this).load(Urls.baseUrl + t.data.subject_thumb).apply(GlideUtls.loadImgOption()).into(view!!.findViewById<ImageView>(R.id.headImg))
                                }
                                datas.addAll(t.data.article)
                                adp.notifyDataSetChanged()
                            } else {
                                adp.loadMoreModule.loadMoreFail()
                                ToastUtil.toast(t.msg)
                            }
                        }, {
                            it.printStackTrace()
                            Log.i("info", "$it")
                        })
            }, 3000)
        }
        // Makes the first request, with page still at its starting value of 1.
        dispatchData()
    }

    override fun initListener() {
        adp.setOnItemClickListener { adapter, view, position ->
            datas[position].browse = datas[position].browse + 1
            adp.notifyItemChanged(position)
            val intent = Intent(activity, SpecialInfoAty::class.java)
            // The detail screen gets the raw thumb value, which may be relative, together with the
            // article id.
            intent.putExtra("thumb", datas[position].thumb)
            intent.putExtra("article_id", datas[position].id)
            startActivity(intent)
        }
    }

    /**
     * Shared by first load, refresh and load more: it always appends to datas and ends both the
     * refresh and load-more animations, whichever one started the request. Error responses are
     * appended like any other; a thrown error also ends both animations and shows a message.
     */
    private fun dispatchData() {
        // If there is no "subjectID", the request uses 0; if the fragment has no arguments at all,
        // this line throws.
        UrlsApi.getSpecialDetail(page, arguments!!.getInt("subjectID", 0))
                .doOnSubscribe {}
                .subscribe({ t ->
                    val v = view ?: return@subscribe
                    if (t.data.subject_thumb.startsWith("http")) {
                        Glide.with(this).load(t.data.subject_thumb).apply(GlideUtls.loadImgOption()).into(v.findViewById<ImageView>(R.id.headImg))
                    } else {
                        Glide.with(this).load(Urls.baseUrl + t.data.subject_thumb).apply(GlideUtls.loadImgOption()).into(v.findViewById<ImageView>(R.id.headImg))
                    }
                    v.findViewById<SmartRefreshLayout>(R.id.spViewFgm).finishRefresh()
                    v.findViewById<SmartRefreshLayout>(R.id.spViewFgm).finishLoadMore()
                    datas.addAll(t.data.article)
                    adp.notifyDataSetChanged()
                }, {
                    it.printStackTrace()
                    Log.i("info", "$it")
                    val v = view ?: return@subscribe
                    v.findViewById<SmartRefreshLayout>(R.id.spViewFgm).finishRefresh()
                    v.findViewById<SmartRefreshLayout>(R.id.spViewFgm).finishLoadMore()
                    Toast.makeText(v.context, "加载失败", Toast.LENGTH_SHORT).show()
                })
    }

    /**
     * 加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is raised before the request and is not lowered if the request fails, so the next
        // load more asks for the page after it.
        page++
        dispatchData()
    }

    /**
     * 刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // Clears the old rows first, so the page-1 results that dispatchData appends replace them
        // instead of piling up, and shows the empty list at once.
        datas.clear()
        adp.notifyDataSetChanged()
        dispatchData()
    }

    fun getTittle(): String = ""
}
