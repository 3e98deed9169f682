/*
 * Shows one disclose item in detail: a header filled from a Disclose object, a paged comment list,
 * and a bottom input bar with an emoji panel. initViews reads the Disclose from the arguments,
 * then starts the detail, config and comment requests and places a FaceFragment in fl_emoji. When
 * the detail response arrives it replaces `disclose` and rebuilds the header. mPageIndex is shared
 * by the refresh and load-more listeners and by loadComments. Like, dislike, collect and comment
 * actions are wrapped in checkLogin, send a request, and on success update views, post events or
 * award points through PointApi.
 */
package org.quavetor.app.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.sqk.emojirelease.Emoji
import com.sqk.emojirelease.EmojiUtil
import com.sqk.emojirelease.FaceFragment
import com.pelnelix.ventures.share.bean.TMLinkShare
import com.pelnelix.ventures.share.util.TMShareUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.quavetor.app.R
import org.quavetor.app.config.AppConfig
import org.quavetor.app.context.AppCache
import org.quavetor.app.context.AppCookie
import org.quavetor.app.context.UserManager
import org.quavetor.app.event.CommentSuccessEvent
import org.quavetor.app.event.LikedEvent
import org.quavetor.app.model.Comment
import org.quavetor.app.model.Disclose
import org.quavetor.app.network.CommApi
import org.quavetor.app.receiver.PointApi
import org.quavetor.app.util.HostDrawable
import org.quavetor.app.util.ToolUtil
import org.quavetor.app.util.ViewBinder
import org.quavetor.app.util.extend.checkLogin
import org.quavetor.lib.constant.CommConstants
import org.quavetor.lib.network.request
import org.quavetor.lib.ui.BaseListFragment
import org.quavetor.lib.utils.CommUtils
import org.quavetor.lib.utils.SoftInputUtil
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.isNotEmpty
import org.quavetor.lib.utils.extends_.toDateText
import org.quavetor.lib.utils.extends_.loadImage
import org.quavetor.lib.utils.extends_.logd
import org.quavetor.lib.utils.extends_.drawableLeft

/**
 * 爆料详情
 */
class DiscloseDetailFragment : BaseListFragment<Comment>() {
    /**
     * Starts as the argument copy and is replaced by the loadDetail response. The header, comment
     * paging, commenting and sharing all read whichever object is current.
     */
    internal lateinit var disclose: Disclose
    /**
     * Set when the emoji button hides the keyboard. The global layout listener in getBottomView
     * reads it once the keyboard is gone, shows the panel and clears it.
     */
    private var needShowEmoji: Boolean = false
    /**
     * Inflated in getTopScrollView. The success callback in loadComments writes the comment count
     * into it, so it must be inflated before that callback runs.
     */
    internal lateinit var headerView: View
    /**
     * Inflated in getBottomView. The emoji listeners in initViews read et_content through it.
     */
    private lateinit var bottomView: View

    companion object {
        /**
         * Stores the item under the key "disclose". initViews reads that key back with !!, so the
         * fragment's arguments must come from this builder.
         */
        fun getBundle(disclose: Disclose) = Bundle().apply {
            putParcelable("disclose", disclose)
        }
    }

    /**
     * Row layout for each comment. Its views are filled in onViewBind.
     */
    override fun getItemParams(): ItemParams {
        return ItemParams(R.layout.item_comment)
    }

    override fun initViews() {
        // Assigned before super.initViews(). initHeaderView, reached through getTopScrollView,
        // reads this lateinit field, so it must be set if the base class builds the header during
        // its own setup.
        disclose = arguments!!.getParcelable<Disclose>("disclose")!!
        super.initViews()
        setTitle("详情")
        CommUtils.setTitleTextColor(view!!.findViewById<TextView>(R.id.toolbarTitle))
        activity?.let { activity ->
            view!!.findViewById<Toolbar>(R.id.toolbar).navigationIcon?.let { drawable ->
                CommUtils.changeDrawableColor(drawable, activity)
            }
        }
        ToolUtil.reSetToolBarBg(view?.findViewById(R.id.toolbar))

        // Shows content at once instead of waiting for a response. Until loadDetail returns, the
        // header shows only what the argument Disclose already holds.
        this.pagerManger.showContent();
        // These three calls are not chained, so their responses can arrive in any order.
        getConfig()
        loadDetail()
        loadComments()
        // Uses fragmentManager, not childFragmentManager, to place the emoji grid into fl_emoji.
        fragmentManager!!.beginTransaction().replace(R.id.fl_emoji, FaceFragment.Instance().apply {
            listener = object : FaceFragment.OnEmojiClickListener {
                override fun onEmojiClick(emoji: Emoji?) {
                    emoji?.let {
                        // Each tap inserts the emoji's text token at the cursor. For example, with
                        // "abc" and the cursor after "b", selectionStart is 2 and the result is
                        // "ab" + token + "c".
                        val index = bottomView.findViewById<EditText>(R.id.et_content).selectionStart
                        val editable = bottomView.findViewById<EditText>(R.id.et_content).editableText//获取EditText的文字
                        if (index < 0) {//初始时留心下这个位置是-1
                            editable.append(emoji.content)
                        } else {//非初始时
                            editable.insert(index, emoji.content)//光标所在位置插入文字
                        }
                    }
                    displayTextView()
                }

                // Treats a trailing bracketed token as one emoji and deletes it whole. Any other
                // text loses one character through a simulated DEL key press. Empty text returns
                // at once.
                override fun onEmojiDelete() {
                    val tempStr = bottomView.findViewById<EditText>(R.id.et_content).text.toString()
                    if (tempStr.isEmpty()) {
                        return
                    }
                    val str = tempStr.substring(tempStr.length - 1, tempStr.length)
                    if ("]" == str) {//是否为表情，判断最后一位是否为"]"
                        val index = tempStr.lastIndexOf("[")//获取最后一个“[”所在的位置
                        // The text ends in "]" but contains no "[", so there is no token to remove
                        // and a single backspace is simulated instead.
                        if (index == -1) {
                            val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                            bottomView.findViewById<EditText>(R.id.et_content).onKeyDown(KeyEvent.KEYCODE_DEL, event)
                            displayTextView()
                            return
                        }
                        //从“[”开始，将后面的字符全部删掉
                        bottomView.findViewById<EditText>(R.id.et_content).text.delete(index, tempStr.length)
                        displayTextView()
                        return
                    }
                    val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                    bottomView.findViewById<EditText>(R.id.et_content).onKeyDown(KeyEvent.KEYCODE_DEL, event)
                    displayTextView()
                }
            }
        }).commit()
    }


    /**
     * Inflates the header and fills it straight away from whatever `disclose` currently holds.
     */
    override fun getTopScrollView(): View {
        headerView = layoutInflater.inflate(R.layout.header_disclose_detail, null)
        initHeaderView()
        return headerView
    }

    private fun initHeaderView() {
        // With no type, nothing is set up: no toolbar menu, no refresh listeners, no header
        // fields. All of it waits for the detail response to call this again.
        if (disclose.type == null) {
            return
        }

        view!!.findViewById<Toolbar>(R.id.toolbar).run {
            // Clearing before inflating keeps the menu from holding duplicate items when the
            // header is rebuilt after loadDetail.
            menu.clear()
            inflateMenu(R.menu.menu_disclose_detail)
            menu!!.findItem(R.id.ab_collect).setIcon(if (disclose.collected()) R.drawable.ic_collect_yellow else R.drawable.ic_collect_white)

            val drawable = menu.findItem(R.id.ab_share).icon
            if (drawable != null) {
                activity?.let {
                    CommUtils.changeDrawableColor(drawable, it)
                }
            }
            // Share is hidden only when shelf is exactly 0. A null shelf or any other value shows
            // it.
            if (disclose.shelf != null && disclose.shelf == 0) {
                menu.findItem(R.id.ab_share).setVisible(false)
            } else {
                menu.findItem(R.id.ab_share).setVisible(true)
            }

            // Only the uncollected icon is tinted, so the yellow collected icon keeps its own
            // colour.
            if (!disclose.collected()) {
                val drawableCollect = menu.findItem(R.id.ab_collect).icon
                if (drawableCollect != null) {
                    activity?.let {
                        CommUtils.changeDrawableColor(drawableCollect, it)
                    }
                }
            }

            // Both branches fall through to return false.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.ab_collect -> checkLogin(activity, DiscloseDetailFragmentCollectToggle(this@DiscloseDetailFragment, it))
                    R.id.ab_share -> share()
                }
                return@setOnMenuItemClickListener false
            }
        }

        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(true)
        // onLoadMore increments the page before requesting. onRefresh resets it to PAGE_START. The
        // failure branch of loadComments undoes the increment.
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPageIndex++
                loadComments()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPageIndex = CommConstants.PAGE_START
                loadComments()
            }
        })


        headerView.run {
            val anonymous = disclose.anonymous
            // Name and photo are filled only when anonymous is exactly 0. For null or any other
            // value, the layout's defaults stay in place.
            if (anonymous != null && anonymous == 0) {
                findViewById<TextView>(R.id.tv_name).text = disclose.nickname
                findViewById<ImageView>(R.id.iv_head).loadImage(this@DiscloseDetailFragment, disclose.photo, R.drawable.img_default_head, true)
            }
            findViewById<TextView>(R.id.tv_date).text = disclose.created_at
            // The address row is hidden when the address is null, empty or one of the three fixed
            // placeholder strings. Otherwise it is shown with the address text.
            if (!(disclose.address.isNullOrEmpty() || disclose.address == "不显示" || disclose.address == "所在位置" || disclose.address == "不显示位置")) {
                findViewById<TextView>(R.id.tv_address).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_address).text = disclose.address
            } else {
                findViewById<TextView>(R.id.tv_address).visibility = View.GONE
            }

            findViewById<TextView>(R.id.tv_category).run {
                text = disclose.categoryName
            }
            findViewById<TextView>(R.id.tv_summary).run {
                text = disclose.burst_content
            }

            // Images go into a three-column grid and video gets a cover that opens the player with
            // news_id. If the type is neither, or attchment is empty, both media views are hidden.
            if (disclose.type == Disclose.TYPE_IMAGE && isNotEmpty(disclose.attchment)) {
                findViewById<RecyclerView>(R.id.rv_medias).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_video).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_medias).run {
                    layoutManager = GridLayoutManager(activity!!, 3)
                    adapter = DiscloseDetailFragmentImageAdapter(this@DiscloseDetailFragment, R.layout.item_pic, disclose.attchment!!)
                }

            } else if (disclose.type == Disclose.TYPE_VIDEO && isNotEmpty(disclose.attchment)) {
                findViewById<RecyclerView>(R.id.rv_medias).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_video).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_image_video).loadImage(this@DiscloseDetailFragment, disclose.cover_map, HostDrawable.getImageDefaultVideo())
                findViewById<ImageView>(R.id.image_play).setImageResource(HostDrawable.getPlayIcon())
                findViewById<RelativeLayout>(R.id.rl_video).setOnClickListener {
                    // Only news_id is passed to the player activity.
                    val intent = Intent(activity!!, VideoPlayJavaActivity::class.java)
                    intent.putExtra("news_Id", disclose.news_id)
                    startActivity(intent)
                }
            } else {
                findViewById<RecyclerView>(R.id.rv_medias).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_video).visibility = View.GONE
            }

            // A handel_status of 1 shows the handling opinion after a coloured label, rendered
            // with Html.fromHtml. Any other status hides the line.
            if (disclose.handel_status == 1) {
                findViewById<TextView>(R.id.tv_handle_suggestion).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_handle_suggestion).text = Html.fromHtml("<font color='#7184A3'>处理意见：</font>" + disclose.handel_options)
            } else {
                findViewById<TextView>(R.id.tv_handle_suggestion).visibility = View.GONE
            }

            // Only the visibility depends on this flag. The status text and its background are set
            // below either way.
            if (AppCache.isShowHandleStatus) {
                findViewById<TextView>(R.id.tv_status).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_status).visibility = View.GONE
            }
            findViewById<TextView>(R.id.tv_status).run {
                text = disclose.statusText
                // Uses a green background for status 1 and red for every other value, including
                // null.
                setBackgroundResource(if (disclose.handel_status == 1) R.drawable.bg_green_radius_2dp else R.drawable.bg_red_radius_2dp)
            }

            findViewById<TextView>(R.id.tv_read_count).run {
                text = disclose.view_count.toString()
            }
            // Shows the server's commentCount first. Each loadComments success overwrites it with
            // the number of comments loaded so far.
            findViewById<TextView>(R.id.tv_comment_count).text = "全部评价（" + disclose.commentCount + "）"

            findViewById<TextView>(R.id.tv_like).run {
                text = disclose.agree.toString()
            }
            findViewById<TextView>(R.id.tv_dislike).run {
                text = disclose.oppose.toString()
            }

            @DrawableRes
            val likeRes: Int = if (disclose.liked()) R.drawable.ic_liked else R.drawable.ic_like
            @DrawableRes
            val dislikeRes: Int = if (disclose.disliked()) R.drawable.ic_disliked else R.drawable.ic_dislike

            findViewById<TextView>(R.id.tv_like).drawableLeft(likeRes)
            findViewById<TextView>(R.id.tv_dislike).drawableLeft(dislikeRes)

            // `this` here is headerView, so the actions receive the header and can find the like
            // and dislike views in it.
            findViewById<TextView>(R.id.tv_like).setOnClickListener { checkLogin(activity, DiscloseDetailFragmentLikeAction(this@DiscloseDetailFragment, this)) }
            findViewById<TextView>(R.id.tv_dislike).setOnClickListener { checkLogin(activity, DiscloseDetailFragmentDislikeAction(this@DiscloseDetailFragment, this)) }
        }
    }

    /**
     * Builds the input bar: a text watcher, the send button wrapped in checkLogin, the
     * emoji/keyboard toggle, and a layout listener that keeps the panel and keyboard from both
     * showing.
     */
    override fun getBottomView(): View {
        bottomView = layoutInflater.inflate(R.layout.bottom_disclose_detail, null)
        bottomView.run {
            findViewById<EditText>(R.id.et_content).addTextChangedListener(DiscloseDetailFragmentBottomTextWatcher(this))
            findViewById<TextView>(R.id.tv_send).setOnClickListener { checkLogin(activity, DiscloseDetailFragmentCommentClick(this@DiscloseDetailFragment, this)) }

            findViewById<ImageView>(R.id.iv_emoji).setOnClickListener {
                // If the panel is open, the keyboard is shown again and the layout listener hides
                // the panel once the keyboard takes space. Otherwise the keyboard is hidden and
                // the panel is shown 300 ms later.
                if (findViewById<FrameLayout>(R.id.fl_emoji).visibility == View.VISIBLE) {
                    findViewById<ImageView>(R.id.iv_emoji).setImageResource(R.drawable.ic_emoji)
                    SoftInputUtil.showSoftInput(activity, bottomView.findViewById<EditText>(R.id.et_content))
                } else {
                    needShowEmoji = true
                    findViewById<ImageView>(R.id.iv_emoji).setImageResource(R.drawable.ic_input)
                    SoftInputUtil.hideSoftInput(activity, bottomView.findViewById<EditText>(R.id.et_content))
                    // show the emoji panel once the soft keyboard has gone
                    findViewById<FrameLayout>(R.id.fl_emoji).postDelayed({
                        findViewById<FrameLayout>(R.id.fl_emoji).visibility = View.VISIBLE
                    }, 300L)
                }
            }
            // Runs on every layout pass. For example, with a root height of 1920 and rect.bottom
            // at 1000, the gap of 920 exceeds 640, so the panel is hidden and the icon reset.
            findViewById<EditText>(R.id.et_content).viewTreeObserver.addOnGlobalLayoutListener {
                val rect = Rect()
                activity!!.window.decorView.getWindowVisibleDisplayFrame(rect)
                val rootHeight = activity!!.window.decorView.rootView.height
                // the soft keyboard counts as shown when it covers more than a third of the window
                if (rootHeight - rect.bottom > rootHeight / 3) {
                    findViewById<FrameLayout>(R.id.fl_emoji).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_emoji).setImageResource(R.drawable.ic_emoji)
                } else if (needShowEmoji) {
                    needShowEmoji = false
                    findViewById<FrameLayout>(R.id.fl_emoji).visibility = View.VISIBLE
                }
            }
        }
        return bottomView
    }

    @SuppressLint("SetTextI18n")
    override fun onViewBind(helper: BaseViewHolder, item: Comment) {
        helper.itemView.run {
            findViewById<ImageView>(R.id.iv_head_comment).loadImage(this@DiscloseDetailFragment, item.photo, R.drawable.img_default_head, true)
            findViewById<TextView>(R.id.tv_name_comment).run {
                text = item.nickname
            }
            // If emoji rendering throws anything, the row falls back to the raw content text.
            try {
                EmojiUtil.handlerEmojiText(findViewById(R.id.tv_content), item.content, activity)
            } catch (e: Exception) {
                findViewById<TextView>(R.id.tv_content).text = item.content
            }
            findViewById<TextView>(R.id.tv_time).run {
                text = item.created_at
            }
            findViewById<TextView>(R.id.tv_reply_count).run {
                // A null or non-positive reply_count is shown as 0.
                if (item.reply_count != null && item.reply_count!! > 0) {
                    text = item.reply_count.toString() + "回复"
                } else {
                    text = "0回复"
                }
            }
            @DrawableRes
            val drawableLikeRes: Int = if (item.liked()) {
                R.drawable.ic_liked
            } else {
                R.drawable.ic_like
            }

            findViewById<TextView>(R.id.rb_like_comment).run {
                text = item.praise_num.toString()
                drawableLeft(drawableLikeRes)
                // The whole row view is passed so the action can reach rb_like_comment and the
                // comment together.
                setOnClickListener { checkLogin(activity, LikeCommentAction(helper.itemView, this@DiscloseDetailFragment, item)) }
            }
            // Tapping the reply count loads that comment's replies through loadCommentComments.
            findViewById<TextView>(R.id.tv_reply_count).setOnClickListener { checkLogin(activity, LoadCommentsAction(this@DiscloseDetailFragment, item)) }
        }
    }

    /**
     * Fetches all replies to one comment and stores them on the item, with reply_count set to
     * their number. It refreshes the list, then hands a copy of the replies to
     * LoadCommentCommentsCallback.
     */
    internal fun loadCommentComments(item: Comment) {
        request(CommApi.getAllComments(item.news_id!!, item.comment_id),
                childFragmentManager,
                { comments: List<Comment> ->
                    item.run {
                        reply_comments = comments
                        // An empty result sets the count to 0 rather than reading size.
                        reply_count = if (isNotEmpty(comments)) comments.size else 0
                    }
                    mAdapter.notifyDataSetChanged()
                    LoadCommentCommentsCallback(item, this).invoke(ArrayList(comments))
                },
                { ToastUtil.showToast(it.message) })
    }

    @SuppressLint("SetTextI18n")
    private fun loadDetail() {
        // A null detail is ignored and the argument copy stays. A non-null one replaces the field
        // and reruns initHeaderView, which rebuilds the menu, listeners and header fields.
        request(CommApi.getDiscloseDetail(disclose.news_id!!), { disclose ->
            disclose?.let {
                this@DiscloseDetailFragment.disclose = it
                initHeaderView()
            }
        })
    }

    /**
     * Only triggers AppCache.getConfig(). Nothing here reads its result, although initHeaderView
     * later reads AppCache.isShowHandleStatus.
     */
    private fun getConfig() {
        AppCache.getConfig()
    }

    private fun loadComments() {
        logd("加载评论")

        // Requests page mPageIndex. A page shorter than PAGE_SIZE, or an empty one, marks the end
        // so load-more stops.
        request(CommApi.getComments(mPageIndex, disclose.news_id!!), { comments ->
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore();
            if (isNotEmpty(comments)) {
                putData(comments!!)
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(comments.size < CommConstants.PAGE_SIZE);
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(true);
            }

            headerView.run {
                // Counts only the comments held in mData, not a server total.
                findViewById<TextView>(R.id.tv_comment_count).text = "全部评价（" + mData.size + "）"
            }
        }, {
            // Undoes the onLoadMore increment so the next attempt asks for the same page. It never
            // goes below PAGE_START.
            if (mPageIndex > CommConstants.PAGE_START) mPageIndex--
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore();
        })
    }


    /**
     * Sends request type 1. On success it requests like points, posts LikedEvent, calls
     * ViewBinder.letDiscloseLiked(disclose), and then shows disclose's agree and oppose counts
     * with the liked and plain-dislike icons.
     */
    internal fun like(tv_like: TextView, tv_dislike: TextView, disclose: Disclose) {
        request(CommApi.likeOrDislike(1, disclose.news_id!!, disclose.uid!!), childFragmentManager, {
            val jsonObject = JsonObject()
            jsonObject.addProperty("from_component", AppConfig.FROM_COMPONENT)
            jsonObject.addProperty("extend", AppConfig.EXTEND)
            jsonObject.addProperty("remarks", "点赞增加积分")
            jsonObject.addProperty("point", AppCookie.getLikePoints())
            PointApi.editPoints(AppConfig.getHeadersStr(context), jsonObject, DiscloseDetailFragmentLikeResponse())
            mEventBus.post(LikedEvent(disclose))
            ViewBinder.letDiscloseLiked(disclose)
            tv_like.setText(disclose.agree.toString())
            tv_dislike.setText(disclose.oppose.toString())
            tv_like.drawableLeft(R.drawable.ic_liked)
            tv_dislike.drawableLeft(R.drawable.ic_dislike)
            ToastUtil.showToast("点赞成功")
        }, { ToastUtil.showToast(it.message) })
    }

    /**
     * Sends request type 2. Its success is handled by DiscloseDetailFragmentDislike with both
     * header views.
     */
    internal fun dislike(tv_like: TextView, tv_dislike: TextView, disclose: Disclose) {
        request(CommApi.likeOrDislike(2, disclose.news_id!!, disclose.uid!!),
                childFragmentManager,
                DiscloseDetailFragmentDislike(disclose, this, tv_like, tv_dislike),
                { ToastUtil.showToast(it.message) })
    }

    /**
     * The tapped TextView goes to the success handler so it can update that row's like view.
     */
    internal fun likeComment(rb_like_comment: TextView, comment: Comment) {
        request(CommApi.likeComment(comment.comment_id!!, comment.uid!!),
                childFragmentManager,
                DiscloseDetailFragmentLikeComment(rb_like_comment, this),
                { ToastUtil.showToast(it.message) })
    }

    /**
     * `collected` is the state to reach: true sends collect, false sends cancelCollect. Each uses
     * its own success handler with the menu item.
     */
    internal fun collect(disclose: Disclose, collected: Boolean, menuItem: MenuItem) {
        if (collected) {
            request(CommApi.collect(disclose.news_id!!),
                    childFragmentManager,
                    DiscloseDetailFragmentCollectAdd(menuItem, disclose, this),
                    { ToastUtil.showToast(it.message) })
        } else {
            request(CommApi.cancelCollect(disclose.news_id!!),
                    childFragmentManager,
                    DiscloseDetailFragmentCollectRemove(menuItem, this@DiscloseDetailFragment, disclose),
                    { ToastUtil.showToast(it.message) })
        }
    }

    /**
     * Sends the trimmed text as a comment on the current item, addressed to its author and stamped
     * with the local time.
     */
    internal fun comment(editText: EditText) {
        val content = editText.text.toString()
        val trim = content.trim()
        val comment = Comment().apply {
            news_id = disclose.news_id
            photo = UserManager.photo
            nickname = UserManager.nickname
            this.content = trim
            to_nickname = disclose.nickname
            to_uid = disclose.uid
            created_at = System.currentTimeMillis().toDateText()
        }

        request(CommApi.addComment(comment),
                childFragmentManager,
                {
                    ToastUtil.showToast("评论成功")
                    // On success it clears the input and resets to the first page, requests
                    // comment points, and then reloads comments from the start.
                    editText.setText("")
                    mPageIndex = CommConstants.PAGE_START
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("from_component", AppConfig.FROM_COMPONENT)
                    jsonObject.addProperty("extend", AppConfig.EXTEND)
                    jsonObject.addProperty("remarks", "发布评论增加积分")
                    jsonObject.addProperty("point", AppCookie.getCommentPoints())
                    PointApi.editPoints(AppConfig.getHeadersStr(context), jsonObject, DiscloseDetailFragmentCommentResponse())
                    loadComments()
                },
                { ToastUtil.showToast(it.message) })
    }

    /**
     * The share link takes its title from special_column_title, its description from burst_content
     * and its thumbnail from cover_map.
     */
    fun share() {
        checkLogin(activity) {
            val share: TMLinkShare = TMLinkShare()
            share.title = disclose.special_column_title
            share.url = disclose.share_url
            share.description = disclose.burst_content
            share.thumb = disclose.cover_map
            TMShareUtil.getInstance(activity)
                    .shareLink(share, null, ShareListener(this))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentSuccess(event: CommentSuccessEvent) {
        for (comment in mData) {
            if (comment.comment_id == event.comment.comment_id) {
                comment.reply_count = (comment.reply_count ?: 0) + 1
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun displayTextView() {
    }
}
