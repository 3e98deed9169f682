/*
 * Shows a paged, refreshable list of Disclose items as either a "hot" feed or search results,
 * chosen by an int type read from the fragment arguments. initViews reads the arguments, sets up
 * the toolbar and SmartRefreshLayout, and triggers the first loadData. Refresh resets mPageIndex
 * to the start page, while load-more increments it before calling loadData again. Results go
 * through putData into the inherited list, and checkEmpty switches the pager between its empty and
 * content states. EventBus handlers run on the main thread and patch items matched by news_id, so
 * like, dislike, delete and collect changes made elsewhere appear here.
 */
package org.quavetor.app.ui

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.quavetor.app.R
import org.quavetor.app.event.CollectStatusChangedEvent
import org.quavetor.app.event.DeleteDiscloseSuccessEvent
import org.quavetor.app.event.DislikedEvent
import org.quavetor.app.event.LikedEvent
import org.quavetor.app.model.Disclose
import org.quavetor.app.network.CommApi
import org.quavetor.app.util.ToolUtil
import org.quavetor.app.util.ViewBinder
import org.quavetor.lib.constant.CommConstants
import org.quavetor.lib.network.request
import org.quavetor.lib.ui.BaseListFragment
import org.quavetor.lib.utils.CommUtils
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.isNotEmpty

class DiscloseListFragment : BaseListFragment<Disclose>() {


    override fun getItemParams(): ItemParams {
        return ItemParams(R.layout.item_disclose)
    }

    override fun onViewBind(helper: BaseViewHolder, item: Disclose) {
        ViewBinder.bindDiscloseView(helper, item, this)
    }

    companion object {
        val TYPE_HOT = 1001
        val TYPE_SEARCH = 1002
        /**
         * getFragment stores only the type, so special_column_id falls back to an empty string in
         * initViews. getBundle builds the same "type" key plus a column id.
         */
        fun getFragment(type: Int): DiscloseListFragment = DiscloseListFragment().apply {
            arguments = Bundle().also {
                it.putInt("type", type)
            }
        }

        fun getBundle(type: Int, special_column_id: String): Bundle {
            return Bundle().also {
                it.putInt("type", type)
                it.putString("special_column_id", special_column_id)
            }
        }
    }

    /**
     * The default of 0 matches neither constant, so loadData requests nothing unless the arguments
     * set a type.
     */
    private var type = 0
    private var special_column_id = ""


    override fun initViews() {
        super.initViews()
        if (arguments?.containsKey("type") == true) {
            type = arguments?.getInt("type", 0) ?: 0
        }
        // A missing key or a null string both yield an empty string, which is passed unchanged to
        // getHotDiscloses.
        special_column_id = if (arguments?.containsKey("special_column_id") == true) {
            arguments?.getString("special_column_id", "") ?: ""
        } else ""

        // Only the hot type sets and tints the title and navigation icon and enables
        // pull-to-refresh. The search type hides the toolbar instead.
        if (type == TYPE_HOT) {
            setTitle("热门")
            CommUtils.setTitleTextColor(view?.findViewById(R.id.toolbarTitle)!!)
            view?.findViewById<Toolbar>(R.id.toolbar)?.navigationIcon?.let { icon ->
                activity?.let { CommUtils.changeDrawableColor(icon, it) }
            }
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableRefresh(true)
        } else if (type == TYPE_SEARCH) {
            hideToolBar()
        }
        ToolUtil.reSetToolBarBg(view?.findViewById(R.id.toolbar))
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(true)
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            ?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    mPageIndex++
                    loadData()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mPageIndex = CommConstants.PAGE_START
                    loadData()
                }
            })
        loadData()
    }


    private fun loadData() {
        // Only TYPE_HOT produces a source. Search and unknown types get null, so the request is
        // skipped and the refresh indicators are not finished here. Search results arrive through
        // search(key) instead.
        val source = when (type) {
            TYPE_HOT -> CommApi.getHotDiscloses(special_column_id, mPageIndex)
            TYPE_SEARCH ->
                null
            else -> null
        }
        source?.request({
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            // A full page keeps load-more enabled, so receiving PAGE_SIZE items gives
            // setNoMoreData(false). Fewer items than PAGE_SIZE, or an empty result, marks the end
            // of the list.
            if (it.isNotEmpty()) {
                putData(it!!)
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    ?.setNoMoreData(it.size < CommConstants.PAGE_SIZE)
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(true)
            }
            checkEmpty()
        }, {
            // On error both indicators are stopped so the layout does not keep spinning, the
            // message is toasted, and the view state is recomputed from the data already held.
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            ToastUtil.showToast(it.message)
            checkEmpty()
        })
    }

    fun search(key: String) {
        // Runs one unpaged query, and checkEmpty replaces the loading state after either outcome.
        // An empty result or a failure clears the list so earlier results do not remain.
        pagerManger.showLoading()
        CommApi.searchDisclose(key).request({
            if (it.isNotEmpty()) {
                putData(it!!)
            } else {
                clearData()
            }
            checkEmpty()
        }, {
            clearData()
            checkEmpty()
        })
    }

    private fun checkEmpty() {
        // Reads mData, so it reflects every page accumulated so far, not just the last response.
        if (mData.isEmpty()) {
            pagerManger.showEmpty()
        } else {
            pagerManger.showContent()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun likedEvent(event: LikedEvent) {
        // Takes the first item whose news_id matches, updates it in place and rebinds only its
        // row.
        val disclose = mData.firstOrNull { it.news_id == event.disclose.news_id }
        disclose?.let {
            ViewBinder.letDiscloseLiked(it)
            mAdapter.notifyItemChanged(mData.indexOf(it))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dislikedEvent(event: DislikedEvent) {
        val disclose = mData.firstOrNull { it.news_id == event.disclose.news_id }
        disclose?.let {
            ViewBinder.letDiscloseDisliked(it)
            mAdapter.notifyItemChanged(mData.indexOf(it))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteSuccessEvent(event: DeleteDiscloseSuccessEvent) {
        val disclose = mData.firstOrNull { it.news_id == event.disclose.news_id }
        disclose?.let {
            // The index is read before removal because the item can no longer be located once it
            // is removed.
            val indexOf = mData.indexOf(it)
            mData.remove(it)
            mAdapter.notifyItemRemoved(indexOf)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun collectStatusChangedEvent(event: CollectStatusChangedEvent) {
        val disclose = mData.firstOrNull { it.news_id == event.disclose.news_id }
        disclose?.let {
            // Only CollectionStatus is copied from the event's item.
            it.CollectionStatus = event.disclose.CollectionStatus
        }
        mAdapter.notifyItemChanged(mData.indexOf(disclose))
    }
}
