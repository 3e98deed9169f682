/*
 * Shows a paged, vertically scrolling list of subjects, each with a thumbnail and a name, and
 * opens a detail screen when one is tapped. The adapter is built over the shared datas list, so
 * each fetch appends to that list and then notifies the adapter. Pull-to-refresh clears the list
 * and restarts at page 1, while load-more advances page before fetching; both go through
 * dispatchData. initView must run before initListener because adp is lateinit.
 */
package hlhj.fhp.special.activitys

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import hlhj.fhp.special.BaseAty
import hlhj.fhp.special.R
import hlhj.fhp.special.javabean.SpecialListBean
import hlhj.fhp.special.network.Urls
import hlhj.fhp.special.network.UrlsApi
import hlhj.fhp.special.utils.GlideUtls
import hlhj.fhp.special.utils.ToastUtil
import kotlinx.android.synthetic.main.aty_spcial.*

class SpecialAty : BaseAty(), OnRefreshLoadMoreListener {
    private val datas = java.util.ArrayList<SpecialListBean.DataBean>()
    private var page = 1
    // Assigned only in initView; reading it before then throws
    // UninitializedPropertyAccessException.
    private lateinit var adp: BaseQuickAdapter<SpecialListBean.DataBean, BaseViewHolder>
    override fun initListener() {
        adp.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this@SpecialAty, SpecialSpecialDetailAty::class.java)
            // The position indexes datas directly, which works because the adapter is backed by
            // that same list.
            intent.putExtra("subject_id", datas[position].id)
            intent.putExtra("tittle", datas[position].subject_name)
            startActivity(intent)
        }
    }

    override fun initView() {
        ToastUtil.init(this)
        adp = object : BaseQuickAdapter<SpecialListBean.DataBean, BaseViewHolder>(R.layout.aty_special_special_listitem, datas) {
            override fun convert(helper: BaseViewHolder, item: SpecialListBean.DataBean) {
                // A thumbnail starting with "http" loads as given; any other value is prefixed
                // with Urls.baseUrl, so "img/a.jpg" loads from Urls.baseUrl + "img/a.jpg". A null
                // thumbnail throws here.
                if (item?.subject_thumb!!.startsWith("http")) {
                    Glide.with(context).load(item?.subject_thumb).apply(GlideUtls.loadImgOption()).into(helper?.getView<ImageView>(R.id.itemImg)!!)
                } else {
                    Glide.with(context).load(Urls.baseUrl + item?.subject_thumb).apply(GlideUtls.loadImgOption()).into(helper?.getView<ImageView>(R.id.itemImg)!!)
                }
                helper?.setText(R.id.itemTittle, item?.subject_name)
            }
        }
        recyclerview.adapter = adp
        recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        spView.setRefreshHeader(ClassicsHeader(this))
        spView.setRefreshFooter(ClassicsFooter(this))
        spView.setOnRefreshLoadMoreListener(this)
        btExit.visibility = View.GONE
    }

    override fun getContentId(): Int {
        return R.layout.aty_spcial
    }

    override fun dispatchData() {
        UrlsApi.getSpecialList(page).subscribe({ response ->
            spView.finishRefresh()
            spView.finishLoadMore()
            val list = response.body().data
            // A null or empty page marks the footer as having no more data.
            spView.setNoMoreData(list.isNullOrEmpty())
            if (list != null) {
                datas.addAll(list)
            }
            adp.notifyDataSetChanged()
        }, {
            spView.finishRefresh()
            spView.finishLoadMore()
            ToastUtil.toast(it.toString())
        })
    }

    override fun getTittle(): String {
        return "专题"
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the fetch so the request asks for the next page, whose items are
        // appended after those already shown.
        page++
        dispatchData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The list is emptied and page reset before fetching so that page 1 replaces, rather than
        // duplicates, what was shown.
        datas.clear()
        adp.notifyDataSetChanged()
        page = 1
        dispatchData()
    }
}
