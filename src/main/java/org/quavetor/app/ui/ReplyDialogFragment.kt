/*
 * Shows a bottom-anchored dialog that lists the replies under one comment and lets the user post a
 * reply, like a reply and type emoji. The target comment, and optionally a ready list of replies,
 * come from the arguments built by the companion factories. Without a list, the replies are
 * fetched over the network, and each load ends in checkEmpty, which toggles the empty hint and
 * caps the list height. A global layout listener on the activity's decor view detects the soft
 * keyboard and swaps it with the emoji panel, with needShowEmoji carrying the user's choice across
 * the keyboard hiding. A successful like or reply also sends a points update, and a reply reloads
 * the list and posts a CommentSuccessEvent.
 */
package org.quavetor.app.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.sqk.emojirelease.Emoji
import com.sqk.emojirelease.EmojiUtil
import com.sqk.emojirelease.FaceFragment

import kotlinx.android.synthetic.main.dialog_reply.view.*
import kotlinx.android.synthetic.main.item_comment.view.*

import org.greenrobot.eventbus.EventBus
import org.quavetor.app.R
import org.quavetor.app.config.AppConfig
import org.quavetor.app.context.AppCookie
import org.quavetor.app.context.UserManager
import org.quavetor.app.event.CommentSuccessEvent
import org.quavetor.app.model.Comment
import org.quavetor.app.network.CommApi
import org.quavetor.app.receiver.DataResponse
import org.quavetor.app.receiver.PointApi
import org.quavetor.lib.network.request
import org.quavetor.lib.utils.ScreenUtil
import org.quavetor.lib.utils.SoftInputUtil
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.drawableLeft
import org.quavetor.lib.utils.extends_.isNotEmpty
import org.quavetor.lib.utils.extends_.loadImage
import org.quavetor.lib.utils.extends_.logd
import org.quavetor.lib.utils.extends_.toDateText

/**
 * 回复全部对话框
 *
 */
class ReplyDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView; checkEmpty and loadComments read it, so they can only run after
     * that assignment.
     */
    private lateinit var commentAdapter: BaseQuickAdapter<Comment, BaseViewHolder>
    /**
     * The comment being replied to, read from the "comment" argument; every reply request and the
     * posted event use it.
     */
    private lateinit var comment: Comment
    /**
     * Root of the inflated layout; every widget is reached through synthetic accessors on this
     * view.
     */
    private lateinit var contentView: View
    /**
     * Set when the user asks for the emoji panel while the keyboard may still be up; the layout
     * listener shows the panel once the keyboard is gone and then clears the flag.
     */
    private var needShowEmoji = false
    /**
     * Kept so onDestroyView can remove the same listener instance it registered.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initWindow()
        // When the arguments lack "comment", the block yields null and the !! throws, so the
        // fragment has to be built through getFragment.
        comment = arguments.let {
            if (it != null && it.containsKey("comment")) {
                it.getParcelable<Comment>("comment") as Comment
            } else {
                null
            }
        }!!

        // Inflated without a parent; the window size comes from initWindow and onResume instead.
        contentView = layoutInflater.inflate(R.layout.dialog_reply, null)

        contentView.rv_reply.layoutManager = LinearLayoutManager(context)
        val comments = arrayListOf<Comment>()
        // Preloaded replies are copied into a fresh list that becomes the adapter's data; a
        // "comments" key holding null would throw at the !!.
        arguments.run {
            when {
                this != null && this.containsKey("comments") -> comments.addAll(this.getParcelableArrayList<Comment>("comments")!!)
                else -> {}
            }
        }

        // Each row binds avatar, name, emoji-aware text, time and like state from its Comment, and
        // the reply count view is hidden in every row.
        commentAdapter = object : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_comment, comments) {
            override fun convert(helper: BaseViewHolder, item: Comment) {

                helper.itemView.apply {
                    iv_head_comment.loadImage(this@ReplyDialogFragment, item.photo, R.drawable.img_default_head, true)
                    tv_name_comment.text = item.nickname

                    // If emoji parsing throws for any reason, the raw content is shown as plain
                    // text.
                    try {
                        EmojiUtil.handlerEmojiText(tv_content, item.content, activity)
                    } catch (e: Exception) {
                        tv_content.text = item.content
                    }

                    tv_time.text = item.created_at
                    tv_reply_count.visibility = View.GONE
                    // The chosen drawable id is passed as this to drawableLeft: filled icon when
                    // liked, outline otherwise.
                    with(if (item.liked()) R.drawable.ic_liked else R.drawable.ic_like) {
                        rb_like_comment.drawableLeft(this)
                    }
                    rb_like_comment.text = item.praise_num.toString()
                    rb_like_comment.setOnClickListener() {
                        like(rb_like_comment, item)
                    }
                }
            }
        }
        contentView.rv_reply.adapter = commentAdapter

        // Enables send only while the input holds text, so clearing it after a post disables the
        // button again.
        contentView.et_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                contentView.tv_send.isEnabled = s.isNotEmpty()
            }

        })

        with(contentView) {

            tv_send.setOnClickListener {
                comment()
            }

            iv_close.setOnClickListener {
                dismiss()
            }

            // Taps on the outer root close the dialog.
            ll_root.setOnClickListener {
                dismiss()
            }

            // An empty listener still consumes clicks, so taps inside the content area do not fall
            // through to ll_root and dismiss.
            ll_content.setOnClickListener {
            }

            et_content.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    tv_send.isEnabled = s!!.isNotEmpty()
                }


            })

            // Focusing the input hides the emoji panel so it and the keyboard are not shown
            // together.
            et_content.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    fl_emoji.visibility = View.GONE
                }
            }

            // Toggles between keyboard and emoji panel: hiding the panel reopens the keyboard;
            // showing it hides the keyboard, marks needShowEmoji and shows the panel after 300 ms,
            // though the layout listener may show it earlier once it sees the keyboard gone.
            iv_emoji.setOnClickListener {
                if (fl_emoji.visibility == View.VISIBLE) {
                    fl_emoji.visibility = View.GONE
                    needShowEmoji = false
                    iv_emoji.setImageResource(R.drawable.ic_emoji)
                    SoftInputUtil!!.showSoftInput(activity, et_content)
                } else {
                    needShowEmoji = true
                    iv_emoji.setImageResource(R.drawable.ic_input)
                    SoftInputUtil!!.hideSoftInput(activity, et_content)
                    fl_emoji.postDelayed({ fl_emoji.visibility = View.VISIBLE }, 300)
                }
            }
        }

        // Fetching happens only when no preloaded list was supplied.
        if (arguments == null || !arguments!!.containsKey("comments")) {
            loadComments()
        }
        // Reflects the preloaded list now; loadComments calls it again after its fetch.
        checkEmpty()
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The emoji grid is placed into fl_emoji through the child fragment manager, which needs
        // the created view that holds that container.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_emoji, FaceFragment.Instance().apply {
            setListener(object : FaceFragment.OnEmojiClickListener {
                // A text ending in "]" loses everything from the last "[" to the end as one token,
                // e.g. "hi[ab]" becomes "hi"; otherwise, or with no "[", a DEL key event removes
                // one character at the cursor.
                override fun onEmojiDelete() {
                    val text = contentView.et_content.text.toString()
                    if (text.isEmpty()) {
                        return
                    }
                    if ("]" == text.substring(text.length - 1, text.length)) {
                        val start = text.lastIndexOf("[")
                        if (start == -1) {
                            val delKey = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                            contentView.et_content.onKeyDown(KeyEvent.KEYCODE_DEL, delKey)
                            displayTextView()
                            return
                        }
                        contentView.et_content.text.delete(start, text.length)
                        displayTextView()
                        return
                    }
                    val delKey = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                    contentView.et_content.onKeyDown(KeyEvent.KEYCODE_DEL, delKey)
                    displayTextView()
                }

                override fun onEmojiClick(emoji: Emoji?) {

                    if (emoji != null) {
                        // Inserts at the cursor; selectionStart is negative when the field has no
                        // selection, and then the emoji is appended.
                        val index = contentView.et_content.selectionStart
                        val editable = contentView.et_content.editableText
                        if (index < 0) {
                            editable.append(emoji.content)
                        } else {
                            editable.insert(index, emoji.content)
                        }
                    }
                    displayTextView()
                }
            })
        }).commit()
        // This listener is registered on the activity's decor view and removed in onDestroyView.
        // It still checks activity for null on every pass.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // The listener can fire while the fragment is detached, so activity is checked before
            // use.
            if (activity != null) {
                val r = Rect()
                //获取当前界面可视部分
                activity!!.window.decorView.getWindowVisibleDisplayFrame(r)
                //获取屏幕的高度
                val screenHeight = activity!!.window.decorView.rootView.height
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                val heightDifference: Int = screenHeight - r.bottom
                // Keyboard counts as shown when the hidden part exceeds a third of the root
                // height, e.g. root 1920 and visible bottom 1100 give 820 > 640, while bottom 1800
                // gives 120 and counts as hidden.
                val isKeyboardShowing = heightDifference > screenHeight / 3

                // With the keyboard up, the panel is hidden, the icon reset and a fade-out
                // animation played on the panel.
                if (isKeyboardShowing) {
                    logd("软键盘：显示 $needShowEmoji")
                    contentView.fl_emoji.visibility = View.GONE
                    contentView.iv_emoji.setImageResource(R.drawable.ic_emoji)
                    contentView.fl_emoji.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_out))
                } else {
                    logd("软键盘：隐藏 $needShowEmoji")
                    // The panel opens only when the user asked for it, and the flag is cleared so
                    // later layout passes leave it alone.
                    if (needShowEmoji) {
                        needShowEmoji = false
                        contentView.fl_emoji.visibility = View.VISIBLE
                    }
                }
            } else {
                logd("软键盘：activity = null")
            }
        }
        layoutListener = listener
        // Registered on the activity's decor view, so the frame measured is the activity window's,
        // not the dialog's.
        activity!!.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onDestroyView() {
        // Removes the saved instance; if the activity is already gone, the safe calls skip the
        // removal.
        layoutListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        super.onDestroyView()
    }

    /**
     * Reapplies full screen width with content height on every resume, after the dialog window
     * exists.
     */
    override fun onResume() {
        super.onResume()
        //获得dialog
        val dialog: Dialog? = dialog
        //如果dialog不为空就开始设置参数
        if (dialog != null) {
            //宽度为屏幕宽度
            val width: Int = ScreenUtil.getScreenWidth()
            //获得dialog的window
            val window: Window? = dialog.window
            //把宽度的值设置进去
            window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Anchors the dialog to the bottom with a transparent background, a slide animation style and
     * full-width attributes; does nothing when dialog is null.
     */
    private fun initWindow() {
        dialog?.let { dialog ->
            val window: Window = dialog.window!!
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setWindowAnimations(R.style.WindowBottomAnimation)
            val layoutParams: WindowManager.LayoutParams = window.attributes
            layoutParams.run {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            window.attributes = layoutParams
        }
    }

    /**
     * 喜欢
     */
    internal fun like(rb_like_comment: TextView, comment: Comment) {

        // Needs non-null comment_id and uid on the row's comment; the error callback only shows
        // the message.
        request(
                CommApi.likeComment(comment.comment_id!!, comment.uid!!),
                childFragmentManager,
                {
                    rb_like_comment.apply {
                        // Adds one to the number currently shown, e.g. "12" becomes "13"; text
                        // that is not a number makes toInt throw.
                        text = (text.toString().trim().toInt() + 1).toString()
                    }

                    val body = JsonObject().apply {
                        addProperty("from_component", AppConfig.FROM_COMPONENT)
                        addProperty("extend", AppConfig.EXTEND)
                        addProperty("remarks", "点赞评论增加积分")
                        addProperty("point", AppCookie.getLikePoints())
                    }
                    // Both callbacks are empty, so the points result never affects the UI.
                    PointApi.editPoints(AppConfig.getHeadersStr(context), body, object : DataResponse {
                        override fun onSuccess(content: String?) {

                        }

                        override fun onFailer(error: String?) {
                        }

                    })
                    ToastUtil.showToast("点赞成功")
                    rb_like_comment.drawableLeft(R.drawable.ic_liked)
                },
                {
                    ToastUtil.showToast(it.message)
                })
    }

    private fun loadComments() {
        // Fetches every reply for the news item under this comment's id; both success and failure
        // end in checkEmpty.
        request(
                CommApi.getAllComments(comment.news_id!!, comment.comment_id),
                {
                    val list = it
                    // An empty result leaves the current rows in place instead of clearing them.
                    if (list.isNotEmpty()) {
                        commentAdapter.replaceData(list!!)
                    }
                    checkEmpty()
                },
                {
                    checkEmpty()
                })
    }

    private fun checkEmpty() {
        // Shows the empty hint only when the adapter holds no rows.
        if (commentAdapter.data.isNotEmpty()) {
            contentView.tv_empty.visibility = View.GONE
        } else {
            contentView.tv_empty.visibility = View.VISIBLE
        }

        // Beyond four rows the list gets a fixed height of half the screen, e.g. 960 px on a 1920
        // px screen.
        if (commentAdapter.data.size > 4) {
            contentView.rv_reply.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.getScreenHeight() / 2)
        }
    }


    /**
     * Builds the reply locally: author from UserManager, trimmed text, target's nickname and uid
     * as recipient, target's comment_id as parent_id and a client-side timestamp.
     */
    private fun comment() {
        val text = contentView.et_content.text.toString().trim()
        val comment = Comment()
        comment.news_id = this.comment.news_id
        comment.photo = UserManager.photo
        comment.nickname = UserManager.nickname
        comment.content = text
        comment.to_nickname = this.comment.nickname
        comment.to_uid = this.comment.uid
        comment.parent_id = this.comment.comment_id
        comment.created_at = System.currentTimeMillis().toDateText()
        request(
                CommApi.addComment(comment),
                childFragmentManager,
                {
                    // Clearing the input also disables send through the text watchers before the
                    // list reloads.
                    contentView.et_content.setText("")
                    val body = JsonObject().apply {
                        addProperty("from_component", AppConfig.FROM_COMPONENT)
                        addProperty("extend", AppConfig.EXTEND)
                        addProperty("remarks", "发布评论增加积分")
                        addProperty("point", AppCookie.getCommentPoints())
                    }
                    PointApi.editPoints(AppConfig.getHeadersStr(context), body, object : DataResponse {
                        override fun onSuccess(content: String?) {

                        }

                        override fun onFailer(error: String?) {
                        }

                    })
                    loadComments()
                    // The event carries the comment that was replied to, not the newly created
                    // reply.
                    EventBus.getDefault().post(CommentSuccessEvent(this.comment))
                },
                {
                    ToastUtil.showToast(it.message)
                }
        )
    }

    private fun displayTextView() {
    }

    companion object {

        /**
         * Passes only the target, so the dialog fetches its replies itself.
         */
        fun getFragment(comment: Comment): ReplyDialogFragment {

            val fragment = ReplyDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("comment", comment)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Passes a preloaded reply list, so onCreateView skips the fetch.
         */
        fun getFragment(comment: Comment, comments: ArrayList<Comment>): ReplyDialogFragment {

            val fragment = ReplyDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("comment", comment)
            bundle.putParcelableArrayList("comments", comments)
            fragment.arguments = bundle
            return fragment
        }
    }
}
