/*
 * Lists the items returned by CommApi.getMyDiscloses page by page, each with a delete button,
 * below a header that shows the column's configured title and icon and the newest activity notice.
 * initViews checks specID, fetches the column config, themes the toolbar, wires pull-to-refresh
 * and load-more, and then loads the first page. loadData and loadOneDynamic run again on refresh,
 * on resume and after an edit event. mPageIndex is the shared paging cursor: load-more raises it,
 * refresh resets it and a failed load rolls it back. EventBus handlers keep mData and the adapter
 * in step with like, dislike, delete and collect changes, matching items by news_id.
 */
package org.quavetor.app.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.quavetor.app.R
import org.quavetor.app.db.SharedPreferencesUtils
import org.quavetor.app.event.CollectStatusChangedEvent
import org.quavetor.app.event.DeleteDiscloseSuccessEvent
import org.quavetor.app.event.DislikedEvent
import org.quavetor.app.event.EditDynamicSuccessEvent
import org.quavetor.app.event.LikedEvent
import org.quavetor.app.model.Disclose
import org.quavetor.app.network.CommApi
import org.quavetor.app.util.ToolUtil
import org.quavetor.app.util.ViewBinder
import org.quavetor.lib.constant.CommConstants
import org.quavetor.lib.network.request
import org.quavetor.lib.ui.BaseListFragment
import org.quavetor.lib.ui.SingleFmActivity
import org.quavetor.lib.utils.AppUtil
import org.quavetor.lib.utils.CommUtils
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.isNotEmpty
import org.quavetor.lib.widget.CommDialog

class MyDiscloseFragment : BaseListFragment<Disclose>() {

    /**
     * Every row is inflated from item_disclose; onViewBind fills it.
     */
    override fun getItemParams(): ItemParams {
        return ItemParams(R.layout.item_disclose)
    }

    /**
     * Column id taken from the fragment arguments; the config request and the create screen both
     * use it.
     */
    private var specID: String? = null
    override fun initViews() {
        super.initViews()
        if (arguments != null) {
            specID = arguments?.getString("specID")
        }

        // A null or empty specID ends the host activity before any request is sent, so no method
        // below ever runs with a missing id.
        if (TextUtils.isEmpty(specID)) {
            activity?.finish()
            ToastUtil.showToastLong("栏目id不能为空")
            return
        }

        specialConfig()
        ToolUtil.setImageThemeColor(getView()?.findViewById<ImageView>(R.id.iv_my_disclose_tip))
        CommUtils.setTitleTextColor(requireView().findViewById<TextView>(R.id.toolbarTitle))

        requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon?.let {
            activity?.let { it1 ->
                CommUtils.changeDrawableColor(
                    it,
                    it1
                )
            }
        }

        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_camera)
        requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.ab_clear).icon?.let {
            activity?.let { it1 ->
                CommUtils.changeDrawableColor(
                    it,
                    it1
                )
            }
        }

        // Any menu item opens DiscloseJavaActivity in create mode for this column. Returning false
        // reports the click as not consumed.
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener {
            val intent = Intent(requireActivity(), DiscloseJavaActivity::class.java)
            intent.putExtra("disclose_type", "create")
            intent.putExtra("specID", specID)
            startActivity(intent)
            false
        }

        ToolUtil.reSetToolBarBg(getView()?.findViewById<Toolbar>(R.id.toolbar))
        // Both gestures share one listener below, and both reuse loadData; only mPageIndex differs
        // between them.
        getView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(true)
        getView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableRefresh(true)
        getView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            ?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page index is increased before the request. On error it is set back, so
                    // the next load-more asks for the same page again.
                    mPageIndex += 1
                    loadData()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Refresh restarts paging at PAGE_START and also reloads the header notice,
                    // because new activity may have arrived.
                    mPageIndex = CommConstants.PAGE_START
                    loadData()
                    loadOneDynamic()
                }
            })
        // First page load; mPageIndex still holds whatever start value BaseListFragment gave it.
        loadData()
    }

    /**
     * Fetches the column config, stores it as JSON under "config_key", and uses it to set the
     * title, the tip text and the tip icon. A null result and a failed request both fall back to
     * the same default title and tip text.
     */
    private fun specialConfig() {
        val observable = CommApi.getSpecialConfig(specID ?: "")
        observable.request(childFragmentManager, onNext = { data ->
            if (data != null) {
                // The whole config object is serialized, so other screens can read it back from
                // preferences.
                val configStr = Gson().toJson(data)
                SharedPreferencesUtils(context).saveString("config_key", configStr)
                if (TextUtils.isEmpty(data.name_as)) {
                    setTitle("我的报料")
                } else {
                    setTitle(data.name_as)
                }
                if (!TextUtils.isEmpty(data.dynamic_plate_as)) {
                    requireView().findViewById<TextView>(R.id.tv_top_tip).text =
                        data.dynamic_plate_as
                } else {
                    requireView().findViewById<TextView>(R.id.tv_top_tip).text =
                        "报料动态"
                }
                // Glide shows ic_info while loading, on error, and when dynamic_icon is null, so
                // the tip icon is never left blank.
                Glide.with(requireActivity())
                    .load(data.dynamic_icon)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.ic_info)
                            .placeholder(R.drawable.ic_info).fallback(R.drawable.ic_info))
                    .into(view?.findViewById<ImageView>(R.id.iv_my_disclose_tip)!!)
            } else {
                setTitle("我的报料")
                requireView().findViewById<TextView>(R.id.tv_top_tip).text =
                    "报料动态"
            }
        }, onError = {
            setTitle("我的报料")
            requireView().findViewById<TextView>(R.id.tv_top_tip).text =
                "报料动态"
            it.printStackTrace()
        })
    }

    /**
     * The header notice is fetched on every resume, so it is current after returning from another
     * screen. This relies on getTopView having already assigned topView.
     */
    override fun onResume() {
        super.onResume()
        loadOneDynamic()
    }

    private lateinit var topView: View
    /**
     * Inflated without a parent. The view is kept in topView because loadOneDynamic later finds
     * its notice row and text there.
     */
    override fun getTopView(): View? {
        val view = layoutInflater.inflate(R.layout.top_my_disclose, null)
        view.findViewById<TextView>(R.id.tv_top_tip).setTextColor(
            AppUtil.themeColor
        )
        topView = view
        return view
    }

    override fun onViewBind(helper: BaseViewHolder, item: Disclose) {
        // The shared binder fills the common fields first. The two lines below then override
        // visibility for this screen: delete is shown and the collect label is hidden.
        ViewBinder.bindDiscloseView(helper, item, this)


        helper.itemView.findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
        helper.itemView.findViewById<TextView>(R.id.tv_collect).visibility = View.GONE
        helper.itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            showDeleteDialog(item)
        }
    }

    private fun loadData() {
        // The page is captured before the request, so onError can tell whether mPageIndex moved
        // while the request was in flight.
        val page = mPageIndex
        val observable = CommApi.getMyDiscloses(page)
        observable.request(onNext = { data ->
            getView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            getView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            if (data.isNotEmpty()) {
                // isNotEmpty has already ruled out null, so the assertion cannot throw here.
                putData(data!!)
                // A short page ends paging. For example, if PAGE_SIZE were 10 and 7 items came
                // back, load-more would be turned off.
                getView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    ?.setNoMoreData(data.size < CommConstants.PAGE_SIZE)
            } else {
                getView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(true)
            }
            checkEmpty()
        }, onError = {
            getView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            getView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            if (page > CommConstants.PAGE_START && mPageIndex == page) {
                // Rollback applies only when a load-more failed and nothing reset the cursor
                // meanwhile. For example, a load-more from page 3 to 4 fails, so mPageIndex
                // returns to 3. If a refresh had already reset it to PAGE_START, it stays there.
                mPageIndex = page - 1
            }
            it.printStackTrace()
            checkEmpty()
        })
    }

    /**
     * Called when an edit succeeds elsewhere, so the header notice can show the new review state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditDynamicSuccess(successEvent: EditDynamicSuccessEvent) {
        loadOneDynamic()
    }

    /**
     * Reloads the newest activity notice into the header. topView is lateinit, so this must run
     * after getTopView; otherwise the first access throws.
     */
    private fun loadOneDynamic() {
        // The click listener is set again on each call. Tapping the notice opens the full activity
        // list in DiscloseDynamicFragment.
        topView.findViewById<TextView>(R.id.tv_disclose_dynamic).setOnClickListener {
            SingleFmActivity.start(requireActivity(), DiscloseDynamicFragment::class.java)
        }
        val observable = CommApi.getNewOneDynamic()
        observable.request(onNext = { data ->
            if (data != null) {
                topView.findViewById<LinearLayout>(R.id.ll_top_view).visibility = View.VISIBLE
                // Message text depends on the dynamic's type code
                val message = when (data.type) {
                    1 -> {
                        "您的内容审核成功！"
                    }

                    // Type 2 is split by status: status 2 gets the failure text, and every other
                    // status gets the pending text.
                    2 -> {
                        if (data.status == 2) {
                            "您的内容审核失败！"
                        } else {
                            "您的内容正在审核中..."
                        }
                    }

                    3 -> {
                        "${data.f_nickname}赞成了您的内容！"
                    }

                    4 -> {
                        "${data.f_nickname}反对了您的内容！"
                    }

                    5 -> {
                        "${data.f_nickname}评论了您的内容：${data.comment_content}"
                    }

                    6 -> {
                        "您的内容已被处理！"
                    }

                    7 -> {
                        "${data.f_nickname}回复了您的评论：${data.comment_content}"
                    }

                    else -> {
                        "有最新动态！"
                    }
                }
                topView.findViewById<TextView>(R.id.tv_disclose_dynamic)
                    .setText(message)
            } else {
                // With no notice, the row stays visible but its text is cleared, so an old message
                // is not left on screen.
                topView.findViewById<LinearLayout>(R.id.ll_top_view).visibility = View.VISIBLE
                topView.findViewById<TextView>(R.id.tv_disclose_dynamic).text = ""
            }
        })
    }

    /**
     * Runs after both successful and failed loads, so the placeholder matches mData either way,
     * including when the first page fails.
     */
    private fun checkEmpty() {
        if (mData.isEmpty()) {
            pagerManger.showEmpty()
        } else {
            pagerManger.showContent()
        }
    }

    /**
     * Nothing is sent unless the user confirms; cancel does nothing.
     */
    private fun showDeleteDialog(disclose: Disclose) {
        CommDialog.Builder(activity)
            .setTitle("提示")
            .setMessage("是否删除此内容？")
            .setCancelButton("否", null)
            .setConfirmButton("是") {
                delete(disclose)
            }
            .show()
    }

    private fun delete(disclose: Disclose) {
        // news_id must be non-null or this throws. On success, the removal from the list happens
        // through the posted event, not here.
        val observable = CommApi.deleteDisclose(disclose.news_id!!)
        observable.request(childFragmentManager, onNext = {
            ToastUtil.showToast("删除成功")
            mEventBus.post(DeleteDiscloseSuccessEvent(disclose))
        }, onError = {
            ToastUtil.showToast(it.message)
        })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun likedEvent(event: LikedEvent) {
        // Only the first item with a matching news_id is updated; if none matches, nothing
        // changes.
        val disclose = mData.firstOrNull { it.news_id == event.disclose.news_id }

        disclose?.let {
            ViewBinder.letDiscloseLiked(it)
            // The index is looked up after the item was found, so it refers to that same object.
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
            // The position is read before removal, because removing the item shifts every later
            // index.
            val position = mData.indexOf(it)
            mData.remove(it)
            mAdapter.notifyItemRemoved(position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun collectStatusChangedEvent(event: CollectStatusChangedEvent) {
        val disclose = mData.firstOrNull { it.news_id == event.disclose.news_id }

        disclose?.let {
            // Only the collection flag is copied from the event's item; the other fields of the
            // local item are kept.
            it.CollectionStatus = event.disclose.CollectionStatus
        }

        mAdapter.notifyItemChanged(mData.indexOf(disclose))
    }

}
