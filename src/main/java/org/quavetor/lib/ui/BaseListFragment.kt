/*
 * Provides a base list screen: initViews adds optional top and bottom views to fixed containers
 * and wraps the content area in a page-state manager whose retry calls errorRetry. It then builds
 * a MultiDelegateAdapter over the shared mData list, with an optional header and footer.
 * Subclasses supply item layouts through getItemParams and fill each row in onViewBind. putData,
 * resetData and clearData change mData and notify the adapter only once mInited is set at the end
 * of initViews, so data can be stored before the views exist. Pull-to-refresh and load-more both
 * start disabled.
 */
package org.quavetor.lib.ui

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.componentslib.R
import com.hss01248.pagestate.PageListener
import com.hss01248.pagestate.PageManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.quavetor.lib.constant.CommConstants

abstract class BaseListFragment<T> : BaseFragment() {

    /**
     * Set true only as the last step of initViews; initedRun checks it so that notify calls made
     * earlier skip the lateinit mAdapter instead of failing on it.
     */
    var mInited = false

    protected lateinit var mAdapter : MultiDelegateAdapter<T>

    /**
     * While this equals PAGE_START, putData replaces the list instead of appending to it.
     */
    protected var mPageIndex = CommConstants.PAGE_START

    /**
     * Passed to the adapter in initViews; the data methods change this list and then ask the
     * adapter to redraw.
     */
    protected var mData = ArrayList<T>()

    override fun getLayoutId(): Int = R.layout.layout_list

    protected lateinit var pagerManger : PageManager

    override fun initViews() {
        // The shared toolbar stays shown: lists put their title and menu in it (a list that has
        // none hides it itself, as the search list does).

        getTopView()?.let {
            requireView().findViewById<LinearLayout>(R.id.ll_top).addView(it)
        }

        getBottomView()?.let {
            requireView().findViewById<LinearLayout>(R.id.ll_bottom).addView(it)
        }

        initStateView()
        // The adapter must exist before the header, footer, item types and binder are attached
        // below.
        mAdapter = MultiDelegateAdapter<T>(mData)
        getTopScrollView()?.let {
            mAdapter.addHeaderView(it)
        }
        getBottomScrollView()?.let {
            mAdapter.addFooterView(it)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_content).layoutManager = getLayoutManager()
        requireView().findViewById<RecyclerView>(R.id.rv_content).adapter = mAdapter
        val itemParams = getItemParams()
        // A non-null layoutId registers one layout under the default view type; otherwise every
        // (viewType, layoutId) pair from the vararg constructor is registered.
        itemParams.layoutId?.let { mAdapter.registerItemType(it) }?: mAdapter.registerItemType(itemParams.params)

        mAdapter.setViewBinder { helper, item ->
            onViewBind(helper, item)
        }
        // region refresh
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false)
        // Refresh and load-more start off; subclasses can turn refresh back on through
        // setRefreshEnabled.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setPrimaryColors(Color.WHITE)
        // endregion
        mInited = true
    }

    open fun errorRetry() {

    }

    protected fun setRefreshEnabled(enabled : Boolean) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(enabled)
    }

    protected fun hideToolBar() {
        requireView().findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
    }

    open fun getTopScrollView() : View?{
        return null
    }

    open fun getBottomScrollView() : View? {
        return null
    }

    protected open fun getLayoutManager() : RecyclerView.LayoutManager {
        return LinearLayoutManager(activity)
    }

    open fun getTopView() : View? {
        return null
    }

    open fun getBottomView() : View? {
        return null
    }

    abstract fun getItemParams() : ItemParams

    open fun onViewBind(helper: BaseViewHolder, item: T) {

    }

    private fun initStateView() {
        // The error view's retry goes to errorRetry, which does nothing unless overridden.
        pagerManger = PageManager.generate(
                requireView().findViewById(R.id.ll_content),
                true,
                object : PageListener {
                    override fun onRetry(view: View) {
                        errorRetry()
                    }
                })
    }

    fun clearData() {
        mData.clear()
        initedRun { mAdapter.notifyDataSetChanged() }
    }


    /**
     * At PAGE_START a first page of 10 items replaces what was there, leaving 10 rows; at any
     * other index a page of 10 is appended after the existing rows.
     */
    fun putData(data : List<T>) {
        if (mPageIndex == CommConstants.PAGE_START)
            mData.clear()
        mData.addAll(data)
        initedRun { mAdapter.notifyDataSetChanged() }
    }

    fun resetData(data : List<T>) {
        mData.clear()
        mData.addAll(data)
        initedRun { mAdapter.notifyDataSetChanged() }
    }

    /**
     * Holds either one layoutId for all rows under the default type, or, through the vararg
     * constructor, a null layoutId and a list of (viewType, layoutId) pairs.
     */
    class ItemParams(var layoutId : Int?) {
        constructor(vararg holderParams : Pair<Int,Int>) : this(null) {
            this.params = holderParams.asList()
        }

        var params: List<Pair<Int,Int>> = ArrayList()
    }
}

/**
 * Runs f only after initViews has finished; otherwise the call is dropped, not queued.
 */
fun BaseListFragment<*>.initedRun(f: () -> Unit): Unit {
    if(mInited)f()
}
