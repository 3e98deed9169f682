/*
 * Shows a paged list of the user's disclosure activity entries, each rendered by item type with an
 * optional collapsible list of comments. On start, initViews sets the title and toolbar, wires
 * pull-to-refresh and load-more to loadData, and loads the first page. loadData moves the shared
 * page index and passes results to the base class's putData, then checkEmpty toggles between
 * content and empty states. onViewBind resets every optional row view before showing the ones that
 * fit the item type, so recycled rows carry nothing over. An edit-success event resets paging and
 * reloads.
 */
package org.quavetor.app.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.quavetor.app.R
import org.quavetor.app.db.SharedPreferencesUtils
import org.quavetor.app.event.CommentSuccessEvent
import org.quavetor.app.event.EditDynamicSuccessEvent
import org.quavetor.app.model.Comment
import org.quavetor.app.model.Dynamic
import org.quavetor.app.model.SpecialColumn
import org.quavetor.app.network.CommApi
import org.quavetor.app.util.EmojiUtil2
import org.quavetor.app.util.HostDrawable
import org.quavetor.app.util.ToolUtil
import org.quavetor.lib.constant.CommConstants
import org.quavetor.lib.network.request
import org.quavetor.lib.ui.BaseListFragment
import org.quavetor.lib.utils.AppUtil
import org.quavetor.lib.utils.CommUtils
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.drawableLeft
import org.quavetor.lib.utils.extends_.drawableRight
import org.quavetor.lib.utils.extends_.isNotEmpty
import org.quavetor.lib.utils.extends_.loadImage

/**
 * des:爆料动态
 */
class DiscloseDynamicFragment : BaseListFragment<Dynamic>() {

    /**
     * Each row inflates item_disclose_dynamic, which holds every view onViewBind looks up by id.
     */
    override fun getItemParams(): ItemParams {
        return ItemParams(R.layout.item_disclose_dynamic)
    }

    override fun initViews() {
        super.initViews()
        // The title comes from the SpecialColumn JSON stored under "config_key". The fixed title
        // is used when the context is missing, the parse returns null, or dynamic_plate_as is
        // empty.
        val specialColumn: SpecialColumn?
        specialColumn = context?.let {
            SharedPreferencesUtils(it).let { spu ->
                Gson().fromJson(spu.getString("config_key"), SpecialColumn::class.java)
            }
        }
        if (specialColumn != null && !TextUtils.isEmpty(specialColumn.dynamic_plate_as)) {
            setTitle(specialColumn.dynamic_plate_as)
        } else {
            setTitle("报料动态")
        }
        // The title view and toolbar are dereferenced with !!, so this must run after the
        // fragment's view exists.
        CommUtils.setTitleTextColor(view?.findViewById<TextView>(R.id.toolbarTitle)!!)
        view?.findViewById<Toolbar>(R.id.toolbar)!!.navigationIcon?.let {
            activity?.let { it1 -> CommUtils.changeDrawableColor(it, it1) }
        }
        ToolUtil.reSetToolBarBg(view?.findViewById<Toolbar>(R.id.toolbar))

        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(true)
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            ?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // A refresh goes back to the first page. A load-more increments mPageIndex before
                // the request, and the failure path in loadData steps it back.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mPageIndex = CommConstants.PAGE_START
                    loadData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    mPageIndex++
                    loadData()
                }
            })
        // The first page is requested here, so loadData runs once per initViews call before any
        // user gesture.
        loadData()
    }

    /**
     * The item's type decides which status, action and label views appear. The tv_option click
     * opens DiscloseDetailActivity for types 1 and 6, and DiscloseJavaActivity with the news and
     * column ids for type 2. Any other type does nothing on click.
     */
    override fun onViewBind(helper: BaseViewHolder, item: Dynamic) {
        val view = helper.itemView
        view.findViewById<ImageView>(R.id.iv_head)
            .loadImage(this, item.photo, HostDrawable.getImageDefault(), true)
        view.findViewById<ImageView>(R.id.iv_pic).loadImage(this, item.cover_map)
        // The picture view is hidden when cover_map is empty, so rows without a cover take no
        // image space.
        view.findViewById<ImageView>(R.id.iv_pic).visibility =
            if (TextUtils.isEmpty(item.cover_map)) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.tv_name).text = item.nickname
        view.findViewById<TextView>(R.id.tv_desc).text = "我: " + item.burst_content
        view.findViewById<TextView>(R.id.tv_date).text = item.created_at
        view.findViewById<TextView>(R.id.tv_status).setTextColor(AppUtil.themeColor)
        view.findViewById<TextView>(R.id.tv_option).setTextColor(AppUtil.themeColor)
        view.findViewById<TextView>(R.id.tv_option).setOnClickListener {
            if (item.type == 1 || item.type == 6) {
                DiscloseDetailActivity.start(activity!!, item.news_id)
            } else if (item.type == 2) {
                val intent = Intent(activity!!, DiscloseJavaActivity::class.java)
                intent.putExtra("disclose_type", "create")
                intent.putExtra("newsId", item.news_id)
                intent.putExtra("specID", item.special_column_id)
                startActivity(intent)
            }
        }
        view.findViewById<TextView>(R.id.tv_reply).setTextColor(AppUtil.themeColor)
        view.findViewById<TextView>(R.id.tv_reply).setOnClickListener {
            DiscloseDetailActivity.start(activity!!, item.news_id)
        }
        // Every optional view is hidden first and the when block below shows only what the type
        // needs. Without this reset, a recycled row could keep views shown for a different type.
        view.findViewById<TextView>(R.id.tv_option).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_reply).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.ll_status).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_liked_me).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_my_publish).visibility = View.GONE
        when (item.type) {
            1 -> {
                view.findViewById<TextView>(R.id.tv_option).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.ll_status).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_status).text = "审核通过: "
                view.findViewById<TextView>(R.id.tv_reason).text = item.notice
                view.findViewById<TextView>(R.id.tv_option).text = "查看"
            }

            // For type 2, only status 2 shows tv_option with the notice as the reason. Any other
            // status shows the in-review text, clears the reason and keeps the option hidden. The
            // option text is set in both cases.
            2 -> {
                if (item.status == 2) {
                    view.findViewById<TextView>(R.id.tv_option).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_status).text = "审核失败: "
                    view.findViewById<TextView>(R.id.tv_reason).text = item.notice
                } else {
                    view.findViewById<TextView>(R.id.tv_option).visibility = View.GONE
                    view.findViewById<TextView>(R.id.tv_status).text = "审核中..."
                    view.findViewById<TextView>(R.id.tv_reason).text = ""
                }
                view.findViewById<LinearLayout>(R.id.ll_status).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_option).text = "重新编辑"
            }

            3 -> {
                view.findViewById<TextView>(R.id.tv_liked_me).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_liked_me).text = "赞同我"
                view.findViewById<TextView>(R.id.tv_liked_me).drawableLeft(R.drawable.ic_like)
            }

            4 -> {
                view.findViewById<TextView>(R.id.tv_liked_me).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_liked_me).text = "反对我"
                view.findViewById<TextView>(R.id.tv_liked_me).drawableLeft(R.drawable.ic_dislike)
            }

            5 -> {
                view.findViewById<TextView>(R.id.tv_reply).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_liked_me).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_liked_me).drawableLeft(R.drawable.ic_message)
                view.findViewById<TextView>(R.id.tv_liked_me).text = "评论我"
            }

            6 -> {
                view.findViewById<TextView>(R.id.tv_option).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.ll_status).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_status).text = "状态更新:"
                view.findViewById<TextView>(R.id.tv_reason).text = "已处理"
                view.findViewById<TextView>(R.id.tv_option).text = "查看"
            }

            7 -> {
                view.findViewById<TextView>(R.id.tv_reply).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_liked_me).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_liked_me).drawableLeft(R.drawable.ic_message)
                view.findViewById<TextView>(R.id.tv_liked_me).text = "回复我"
            }
        }

        // Comments get their own adapter on each bind. With more than three comments, the row
        // shows only the first three until expanded.
        if (item.comment.isNotEmpty()) {
            view.findViewById<RecyclerView>(R.id.rv_comments).visibility = View.VISIBLE
            view.findViewById<RecyclerView>(R.id.rv_comments).layoutManager =
                LinearLayoutManager(activity)
            val adapter =
                object : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_reply) {
                    // Binds one comment line as nickname, connector, target name and content.
                    override fun convert(helper: BaseViewHolder, item: Comment) {
                        val view = helper.itemView
                        val nickName = item.nickname
                        val toName = item.to_nickname + ": "
                        val content: String? = item.content
                        var context = ""
                        // A non-empty parent_id other than "0" marks a reply to another comment
                        // and selects the reply connector. Otherwise the comment connector is
                        // used.
                        if (!TextUtils.isEmpty(item.parent_id) && !TextUtils.equals("0", item.parent_id)) {
                            context = " 回复 "
                        } else {
                            context = " 评论 "
                        }

                        // If EmojiUtil2 throws, the same four parts are joined as plain text. For
                        // example, nickname "A", to_nickname "B", content "hi" and parent_id "0"
                        // give "A 评论 B: hi".
                        try {
                            EmojiUtil2.handlerText(
                                view.findViewById<TextView>(R.id.tv_message),
                                content,
                                this@DiscloseDynamicFragment.activity,
                                nickName,
                                context,
                                toName
                            )
                        } catch (e: Exception) {
                            view.findViewById<TextView>(R.id.tv_message).text =
                                nickName + context + toName + content
                        }
                    }
                }
            view.findViewById<RecyclerView>(R.id.rv_comments).adapter = adapter
            // The expended flag lives on the Dynamic item, not the view, so a row that scrolls
            // away and is rebound keeps its expanded or collapsed state.
            if (item.comment!!.size > 3) {
                view.findViewById<LinearLayout>(R.id.ll_more).visibility = View.VISIBLE
                if (!item.expended) {
                    view.findViewById<TextView>(R.id.tv_more).text = "查看全部"
                    view.findViewById<TextView>(R.id.tv_more)
                        .drawableRight(R.drawable.ic_arrow_down_gray2)
                    adapter.replaceData(item.comment!!.take(3))
                } else {
                    view.findViewById<TextView>(R.id.tv_more).text = "关闭全部"
                    view.findViewById<TextView>(R.id.tv_more)
                        .drawableRight(R.drawable.ic_arrow_up_gray2)
                    adapter.replaceData(adapter.data.take(3))
                    adapter.replaceData(item.comment!!)
                }
                // The toggle reads the adapter's current size to decide direction. Exactly three
                // shown means collapsed, so it expands to all and sets expended. Any other count
                // collapses back to three. For example, with five comments a tap shows five and
                // the next tap shows three.
                view.findViewById<LinearLayout>(R.id.ll_more).setOnClickListener {
                    if (adapter.data.size == 3) {
                        item.expended = true
                        view.findViewById<TextView>(R.id.tv_more).text = "关闭全部"
                        view.findViewById<TextView>(R.id.tv_more)
                            .drawableRight(R.drawable.ic_arrow_up_gray2)
                        adapter.replaceData(item.comment!!)
                    } else {
                        view.findViewById<TextView>(R.id.tv_more).text = "查看全部"
                        item.expended = false
                        view.findViewById<TextView>(R.id.tv_more)
                            .drawableRight(R.drawable.ic_arrow_down_gray2)
                        adapter.replaceData(item.comment!!.take(3))
                    }
                }
            } else {
                // With one to three comments the toggle is hidden, and take(3) shows all of them.
                view.findViewById<LinearLayout>(R.id.ll_more).visibility = View.GONE
                adapter.replaceData(item.comment!!.take(3))
            }
        } else {
            view.findViewById<LinearLayout>(R.id.ll_more).visibility = View.GONE
            view.findViewById<RecyclerView>(R.id.rv_comments).visibility = View.GONE
        }
    }

    /**
     * Opens the reply dialog for a comment in the child fragment manager under the "replyDialog"
     * tag.
     */
    private fun showReply(comment: Comment) {
        ReplyDialogFragment.getFragment(comment).show(childFragmentManager, "replyDialog")
    }

    /**
     * Requests the page at mPageIndex. Both outcomes stop the refresh and load-more indicators,
     * since either gesture may have started the call, and both finish with checkEmpty.
     */
    private fun loadData() {
        CommApi.getDynamicList(mPageIndex).request({ it ->
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            // A short page ends paging. For example, if PAGE_SIZE were 10 and 7 items came back,
            // load-more would be disabled. An empty result also disables it, without calling
            // putData.
            if (it.isNotEmpty()) {
                putData(it!!)
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    ?.setNoMoreData(it.size < CommConstants.PAGE_SIZE)
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(true)
            }
            checkEmpty()
        }, {
            // On failure, a page above the start is stepped back, so the next load-more asks for
            // the same page again. For example, if page 3 fails the index returns to 2, and the
            // next gesture increments it to 3.
            if (mPageIndex > CommConstants.PAGE_START) mPageIndex--
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            ToastUtil.showToast(it.message)
            checkEmpty()
        })

    }

    /**
     * Decides between content and empty state from mData alone, so a failed refresh with earlier
     * data still shows the list.
     */
    private fun checkEmpty() {
        if (mData.isNotEmpty()) {
            pagerManger.showContent()
        } else {
            pagerManger.showEmpty()
        }
    }


    //编辑动态成功后刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditDynamicSuccess(successEvent: EditDynamicSuccessEvent) {
        // Resets paging and reloads the first page on the main thread after an edit succeeds, so
        // the edited entry's new state appears.
        mPageIndex = CommConstants.PAGE_START
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentSuccess(event: CommentSuccessEvent) {
    }
}
