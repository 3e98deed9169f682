/*
 * Renders one disclosure record into a list row and turns the row's buttons into server calls.
 * bindDiscloseView fills the author, date, address, status and counters, and picks an image grid,
 * a video cover or no media. It then attaches click handlers that go through checkLogin to like,
 * dislike, share and collect. Each action calls CommApi and, on success, posts an EventBus event
 * carrying the same Disclose instance, and likes and shares also report points through PointApi.
 * letDiscloseLiked and letDiscloseDisliked keep the vote fields and counters consistent in memory
 * for whoever receives those events.
 */
package org.quavetor.app.util

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.pelnelix.ventures.share.bean.TMLinkShare
import com.pelnelix.ventures.share.util.TMShareUtil
import org.greenrobot.eventbus.EventBus
import org.quavetor.app.R
import org.quavetor.app.config.AppConfig
import org.quavetor.app.context.AppCache
import org.quavetor.app.context.AppCookie
import org.quavetor.app.event.CollectStatusChangedEvent
import org.quavetor.app.event.DislikedEvent
import org.quavetor.app.event.LikedEvent
import org.quavetor.app.model.Attchment
import org.quavetor.app.model.Disclose
import org.quavetor.app.network.CommApi
import org.quavetor.app.receiver.DataResponse
import org.quavetor.app.receiver.PointApi
import org.quavetor.app.ui.DiscloseDetailActivity
import org.quavetor.app.ui.VideoPlayJavaActivity
import org.quavetor.app.util.extend.checkLogin
import org.quavetor.app.widget.ImageDetailDialog
import org.quavetor.app.widget.PeriscopeLayout
import org.quavetor.lib.network.request
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.drawableLeft
import org.quavetor.lib.utils.extends_.isNotEmpty
import org.quavetor.lib.utils.extends_.loadImage

object ViewBinder {

    /**
     * Records a like in memory. A previous dislike (FabulousStatusType 2 with FabulousStatus 1) is
     * withdrawn first, so switching moves one vote from oppose to agree. For example, agree 5 and
     * oppose 3 after a dislike become agree 6 and oppose 2. Without a prior dislike, only agree
     * rises.
     */
    fun letDiscloseLiked(disclose: Disclose) {
        if (disclose.FabulousStatusType == 2) if (disclose.FabulousStatus == 1) disclose.oppose = disclose.oppose - 1

        disclose.FabulousStatus = 1
        disclose.FabulousStatusType = 1
        disclose.agree = disclose.agree + 1
    }

    /**
     * Mirror of letDiscloseLiked: a previous like (type 1, status 1) is taken back from agree
     * before oppose is raised, so a switch from agree 6, oppose 2 gives agree 5, oppose 3.
     */
    fun letDiscloseDisliked(disclose: Disclose) {
        if (disclose.FabulousStatusType == 1) if (disclose.FabulousStatus == 1) disclose.agree = disclose.agree - 1

        disclose.FabulousStatus = 1
        disclose.FabulousStatusType = 2
        disclose.oppose = disclose.oppose + 1
    }

    /**
     * Called for every bind of a recycled row, so each branch below sets visibility and content on
     * both sides. Otherwise a row would keep the previous item's name, media or address. Handlers
     * capture this item and read its fields when tapped, not when bound.
     */
    fun bindDiscloseView(helper: BaseViewHolder, item: Disclose, fragment: Fragment) {
        val itemView = helper.itemView

        // Any nonzero anonymous value hides the author: a fixed label and the default head image
        // replace the nickname and photo.
        if (item.anonymous == 0) {
            itemView.findViewById<TextView>(R.id.tv_name).text = item.nickname
            itemView.findViewById<ImageView>(R.id.iv_head).loadImage(fragment, item.photo, R.drawable.img_default_head, true)
        } else {
            itemView.findViewById<TextView>(R.id.tv_name).text = "匿名"
            itemView.findViewById<ImageView>(R.id.iv_head).setImageResource(R.drawable.img_default_head)
        }

        itemView.findViewById<TextView>(R.id.tv_date).text = item.created_at

        // The address row is hidden for null or empty values and for three exact placeholder texts
        // that the data can carry instead of a real location. Any other text, even blank spaces,
        // is shown.
        if (item.address.isNullOrEmpty()
            || item.address == "不显示"
            || item.address == "所在位置"
            || item.address == "不显示位置"
        ) {
            itemView.findViewById<TextView>(R.id.tv_address).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.tv_address).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_address).text = item.address
        }

        itemView.findViewById<TextView>(R.id.tv_category).text = item.categoryName
        itemView.findViewById<TextView>(R.id.tv_summary).text = item.burst_content
        // A media type with an empty attachment list falls through to the last branch, so neither
        // the grid nor the video frame is shown.
        if (item.type == Disclose.TYPE_IMAGE && item.attchment.isNotEmpty()) {
            itemView.findViewById<RecyclerView>(R.id.rv_medias).visibility = View.VISIBLE
            itemView.findViewById<RelativeLayout>(R.id.rl_video).visibility = View.GONE
            // A fresh three-column layout manager and adapter are created on every bind, so the
            // grid always reflects this item's attachments.
            itemView.findViewById<RecyclerView>(R.id.rv_medias).layoutManager = GridLayoutManager(fragment.activity, 3)
            itemView.findViewById<RecyclerView>(R.id.rv_medias).adapter = object : BaseQuickAdapter<Attchment, BaseViewHolder>(R.layout.item_pic, item.attchment as MutableList<Attchment>) {
                override fun convert(helper: BaseViewHolder, media: Attchment) {
                    val itemView = helper.itemView
                    itemView.findViewById<ImageView>(R.id.iv_image).loadImage(fragment, media.thumb, HostDrawable.getImageDefault(), false)
                    itemView.findViewById<ImageView>(R.id.iv_image).setOnClickListener {
                        // The dialog gets every attachment URL in grid order plus the tapped
                        // position as the starting index. fragment.activity!! throws if the
                        // fragment is detached when tapped.
                        ImageDetailDialog(fragment.activity!!).setImages(
                            data.map {
                                it.url
                            },
                            helper.layoutPosition
                        ).show()
                    }
                }
            }
            // Let a tap on the image grid also open the item
            itemView.findViewById<RecyclerView>(R.id.rv_medias).setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // Returning false leaves the event unconsumed, so the grid still scrolls and
                    // delivers child clicks. On ACTION_UP the row's own click listener runs as
                    // well.
                    helper.itemView.performClick()
                }
                false
            }
        } else if (item.type == Disclose.TYPE_VIDEO && item.attchment.isNotEmpty()) {
            itemView.findViewById<RecyclerView>(R.id.rv_medias).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(R.id.rl_video).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.image_play).setImageResource(HostDrawable.getPlayIcon())
            itemView.findViewById<ImageView>(R.id.iv_image_video).loadImage(fragment, item.cover_map, HostDrawable.getImageDefaultVideo(), false)
            itemView.findViewById<RelativeLayout>(R.id.rl_video).setOnClickListener {
                // The player receives the item id under the key "news_Id", which the receiving
                // screen must read with the same spelling.
                fragment.startActivity(
                    Intent(fragment.activity!!, VideoPlayJavaActivity::class.java)
                        .putExtra("news_Id", item.news_id)
                )

            }
        } else {
            itemView.findViewById<RecyclerView>(R.id.rv_medias).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(R.id.rl_video).visibility = View.GONE
        }

        itemView.findViewById<TextView>(R.id.tv_status).text = item.statusText

        // A global flag decides whether any row shows its handling status, whatever the item
        // holds.
        if (AppCache.isShowHandleStatus)
            itemView.findViewById<TextView>(R.id.tv_status).visibility = View.VISIBLE
        else
            itemView.findViewById<TextView>(R.id.tv_status).visibility = View.GONE

        // Only handel_status 1 gets the green background; every other value, including 0, gets
        // red.
        itemView.findViewById<TextView>(R.id.tv_status).setBackgroundResource(if (item.handel_status == 1) R.drawable.bg_green_radius_2dp else R.drawable.bg_red_radius_2dp)

        itemView.findViewById<TextView>(R.id.tv_read_count).text = "${item.view_count}"
        itemView.findViewById<TextView>(R.id.tv_comment_count).text = "${item.commentCount}"
        itemView.findViewById<TextView>(R.id.tv_like).text = "${item.agree}"
        itemView.findViewById<TextView>(R.id.tv_dislike).text = "${item.oppose}"

        val likeIcon = if (item.liked()) R.drawable.ic_liked else R.drawable.ic_like
        val dislikeIcon = if (item.disliked()) R.drawable.ic_disliked else R.drawable.ic_dislike
        val collectIcon = if (item.collected()) R.drawable.ic_collected else R.drawable.ic_collect

        itemView.findViewById<TextView>(R.id.tv_like).drawableLeft(likeIcon)
        itemView.findViewById<TextView>(R.id.tv_dislike).drawableLeft(dislikeIcon)
        itemView.findViewById<TextView>(R.id.tv_collect).drawableLeft(collectIcon)

        itemView.findViewById<TextView>(R.id.tv_like).setOnClickListener {
            // A repeat like is refused only when the current vote is already a like. A user who
            // disliked may switch, which letDiscloseLiked accounts for.
            checkLogin(fragment.activity) {
                if (item.FabulousStatusType == 1) {
                    if (item.FabulousStatus == 1) {
                        ToastUtil.showToast("你已参与过，不能再次投票")
                        return@checkLogin
                    }
                }
                // The heart animation is started five times before the request is sent, so it
                // plays even when the server later rejects the vote.
                itemView.findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
                itemView.findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
                itemView.findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
                itemView.findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
                itemView.findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
                like(
                    itemView.findViewById(R.id.tv_like),
                    itemView.findViewById(R.id.tv_dislike),
                    item,
                    itemView.findViewById(R.id.pl_like),
                    fragment
                )
            }
        }

        itemView.findViewById<TextView>(R.id.tv_dislike).setOnClickListener {
            // Same guard as the like button but for type 2. There is no heart animation, and the
            // request goes straight out.
            checkLogin(fragment.activity) {
                if (item.FabulousStatusType == 2) {
                    if (item.FabulousStatus == 1) {
                        ToastUtil.showToast("你已参与过，不能再次投票")
                        return@checkLogin
                    }
                }
                dislike(itemView.findViewById(R.id.tv_like), itemView.findViewById(R.id.tv_dislike), item, fragment)
            }
        }

        // Only shelf value 1 shows the share icon. The listener below is attached either way but
        // cannot be tapped while the icon is gone.
        if (item.shelf == 1) {
            itemView.findViewById<ImageView>(R.id.iv_share).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.iv_share).visibility = View.GONE
        }

        itemView.findViewById<ImageView>(R.id.iv_share).setOnClickListener {
            checkLogin(fragment.activity) {
                share(fragment.activity!!, item)
            }
        }

        itemView.findViewById<TextView>(R.id.tv_collect).setOnClickListener {
            checkLogin(fragment.activity) {
                collect(item, fragment)
            }
        }

        itemView.setOnClickListener {
            // news_id!! throws on a row whose id is null.
            DiscloseDetailActivity.start(fragment.activity!!, item.news_id!!)
        }
    }

    /**
     * Sends vote type 1 and leaves the item unchanged here. The count and icon update depends on
     * LikedEvent subscribers. The event, points award and toast run 500 ms after success, and
     * Handler() binds to the calling thread's Looper. The points call's outcome is ignored either
     * way, so a failed award is silent.
     */
    private fun like(tv_like: TextView, tv_dislike: TextView, disclose: Disclose, pl_like: PeriscopeLayout, fragment: Fragment) {
        CommApi
            .likeOrDislike(1, disclose.news_id!!, disclose.uid!!)
            .request(fragment.childFragmentManager, {

                Handler().postDelayed({

                    EventBus.getDefault()
                        .post(LikedEvent(disclose))

                    // The points request carries the configured component and extend values with
                    // the like-points amount read from AppCookie.
                    val params = JsonObject().apply {
                        addProperty("from_component", AppConfig.FROM_COMPONENT)
                        addProperty("extend", AppConfig.EXTEND)
                        addProperty("remarks", "点赞增加积分")
                        addProperty("point", AppCookie.getLikePoints())
                    }
                    PointApi.editPoints(AppConfig.getHeadersStr(fragment.context), params, object : DataResponse {
                        override fun onFailer(error: String) {}

                        override fun onSuccess(content: String) {}
                    })

                    ToastUtil.showToast("点赞成功")
                }, 500)
            }, {
                ToastUtil.showToast(it.message)
            })
    }

    /**
     * Sends vote type 2. Unlike like, the success path runs at once, with no delay.
     */
    private fun dislike(tv_like: TextView, tv_dislike: TextView, disclose: Disclose, fragment: Fragment) {
        CommApi
            .likeOrDislike(2, disclose.news_id!!, disclose.uid!!)
            .request(fragment.childFragmentManager, {

                // This check runs before DislikedEvent is posted, so it sees the vote as it was
                // before this dislike. Any earlier like or dislike causes the like-points amount
                // to be deducted as a negative point value.
                if (disclose.disliked() || disclose.liked()) {
                    val params = JsonObject().apply {
                        addProperty("from_component", AppConfig.FROM_COMPONENT)
                        addProperty("extend", AppConfig.EXTEND)
                        addProperty("remarks", "取消点赞减少积分")
                        addProperty("point", -AppCookie.getLikePoints())
                    }
                    PointApi.editPoints(AppConfig.getHeadersStr(tv_like.context), params, object : DataResponse {
                        override fun onFailer(error: String) {}

                        override fun onSuccess(content: String) {}
                    })
                }
                EventBus.getDefault()
                    .post(DislikedEvent(disclose))

                ToastUtil.showToast("反对成功")
            }, {
                ToastUtil.showToast(it.message)
            })
    }

    /**
     * Toggles the bookmark according to collected(). CollectionStatus is written only in the
     * success callback, so a failed request leaves the item and its icon as they were. The event
     * then hands the changed item to subscribers.
     */
    private fun collect(disclose: Disclose, fragment: Fragment) {
        if (disclose.collected()) {
            CommApi.cancelCollect(disclose.news_id!!)
                .request(fragment.childFragmentManager, {
                    disclose.CollectionStatus = 0
                    EventBus.getDefault()
                        .post(CollectStatusChangedEvent(disclose))

                    ToastUtil.showToast("取消成功")
                }, {
                    ToastUtil.showToast(it.message)
                })
        } else {
            CommApi.collect(disclose.news_id!!)
                .request(fragment.childFragmentManager, {
                    disclose.CollectionStatus = 1
                    EventBus.getDefault()
                        .post(CollectStatusChangedEvent(disclose))

                    ToastUtil.showToast("收藏成功")
                }, {
                    ToastUtil.showToast(it.message)
                })
        }
    }

    /**
     * Builds a link share from the item's column title, share URL, summary and cover image, then
     * opens the share flow.
     */
    fun share(activity: Activity, disclose: Disclose) {
        val share = TMLinkShare()
        share.title = disclose.special_column_title          //分享的标题
        share.url = disclose.share_url              //分享的链接
        share.description = disclose.burst_content   //分享的描述
        share.thumb = disclose.cover_map         //分享的封面图标

        TMShareUtil.getInstance(activity).shareLink(share, null, object : PlatformActionListener {
            // Points are awarded only when the platform reports completion. Errors and
            // cancellations do nothing, and the points result is not checked.
            override fun onComplete(platform: Platform, action: Int, data: HashMap<String, Any>?) {
                val params = JsonObject().apply {
                    addProperty("from_component", AppConfig.FROM_COMPONENT)
                    addProperty("extend", AppConfig.EXTEND)
                    addProperty("remarks", "分享增加积分")
                    addProperty("point", AppCookie.getSharePoints())
                }
                PointApi.editPoints(AppConfig.getHeadersStr(activity), params, object : DataResponse {
                    override fun onFailer(error: String) {}

                    override fun onSuccess(content: String) {}
                })
            }

            override fun onError(platform: Platform, action: Int, t: Throwable) {

            }

            override fun onCancel(platform: Platform, action: Int) {

            }
        })
    }
}
