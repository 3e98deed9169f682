/*
 * Shows a video ad player over a view group when a GSY player is paused, and removes it when
 * playback starts or resumes. The object keeps the last host group and the current AdPlayer, so
 * each new ad first tears down the previous one. Removal releases the player and then removes the
 * wrapper that it finds by the fixed id adpId. setAdPlayer replaces the start button handlers of
 * the inline player and of each fullscreen player it opens. The two share cp, so a start from
 * state 0 seeks back to where the last pause left off.
 */
package mellaro.hlhj.fhp.adplayerhelper

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

import java.util.ArrayList

object AdHelper {

    /**
     * View id given to every wrapper FrameLayout; hideAd finds the wrapper to remove by this id
     * alone.
     */
    var adpId: Int = 1111
    /**
     * Host of the ad currently shown; hide() and the next showAd use it to remove that ad.
     */
    var lastVg: ViewGroup? = null
    var adPlayer: AdPlayer? = null

    fun showAd(mContext: Context, width: Int, height: Int, videoUrl: String, advUrl: String) {
        // Tears down any earlier ad so that at most one wrapper from this object sits in a host.
        if (lastVg != null) hideAd(lastVg!!)
        // Hosts the ad in the activity's content view, so it overlays the whole screen content.
        val vg = CommonUtil.scanForActivity(mContext).findViewById<View>(android.R.id.content) as ViewGroup
        showAd(vg, mContext, width, height, videoUrl, advUrl)
    }

    /**
     * 在viewGroup中居中显示广告播放器，高度为height
     */
    fun showAd(
        viewGroup: ViewGroup, mContext: Context, width: Int, height: Int, videoUrl: String, advUrl: String
    ) {
        if (lastVg != null) hideAd(lastVg!!)
        //包装一个FrameLayout
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        layoutParams.gravity = Gravity.CENTER
        val wLayout = FrameLayout(mContext)
        wLayout.id = adpId
        adPlayer = AdPlayer(mContext)
        //设置广告图片
        adPlayer?.url = advUrl
        // Dismissing from inside the player removes the ad from the same group it was added to.
        adPlayer!!.setDisListener(object : AdPlayer.DisListener {
            override fun disAd() {
                hideAd(viewGroup)
            }
        })
        if (adPlayer != null)
            // Backslashes become forward slashes, e.g. "a\b.mp4" plays as "a/b.mp4".
            adPlayer!!.setUp(videoUrl.replace("\\", "/"), true, "")
        adPlayer?.startPlayLogic()
        // -2 is WRAP_CONTENT: the width comes from the player, and only the height uses the given
        // value.
        val videoLayoutParams = FrameLayout.LayoutParams(-2, height)
        videoLayoutParams.gravity = Gravity.CENTER
        wLayout.addView(adPlayer, videoLayoutParams)
        viewGroup.addView(wLayout, layoutParams)
        lastVg = viewGroup
    }

    fun hideAd(mContext: Context) {
        val vg = CommonUtil.scanForActivity(mContext).findViewById<View>(android.R.id.content) as ViewGroup
        hideAd(vg)
    }

    fun hide(){
        if (lastVg!=null) hideAd(lastVg!!)
    }

    fun hideAd(viewGroup: ViewGroup) {
        // The player is released before the wrapper is looked up, so it is released even when no
        // wrapper is found.
        adPlayer?.release()
        val wrp = viewGroup.findViewById<FrameLayout>(adpId)
        viewGroup.removeView(wrp)
    }

    /**
     * Position saved at the last pause (state 2), used as the seek start at the next state 0
     * start, and reset to 0 after each start or resume.
     */
    var cp: Long = 0
    fun setAdPlayer(
        mContext: Context,
        gsyPlayer: StandardGSYVideoPlayer,
        viewGroup: ViewGroup?,
        advLists: ArrayList<ADVBean.DataBean>,
        widthBL: Float,
        heightBL: Float
    ) {
        //全屏添加广告
        gsyPlayer.fullscreenButton.setOnClickListener {
            // The fullscreen player is a separate instance, so its buttons need their own
            // handlers.
            val fullVideo =
                gsyPlayer.startWindowFullscreen(mContext, false, true)
            // Hides any ad first, then clicks the fullscreen button to leave fullscreen.
            fullVideo.backButton.setOnClickListener { //直接给全屏退出按钮添加事件
                Log.e("gsyfhp", "点到没有")
                AdHelper.hide()
                fullVideo.fullscreenButton.performClick()
            }
            fullVideo.startButton.setOnClickListener {
                Log.e("fhp", "播放状态" + fullVideo.currentState)
                when {
                    fullVideo.currentState == 0 -> {
                        AdHelper.hide()
                        fullVideo.setSeekOnStart(cp)
                        fullVideo.startPlayLogic()
                        cp = 0L
                    }
                    fullVideo.currentState == 2 -> {
                        //暂停的时候弹出广告
                        fullVideo.onVideoPause()
                        cp = fullVideo.gsyVideoManager.currentPosition
                        // The ad is picked only when some entry has is_show == 1, so the do-while
                        // loop below always ends.
                        if (advLists.any { it.is_show == 1 }) {
                            //安全显示
                            var i: Int
                            do {
                                // Picks an index in [0, size), e.g. with size 4 the index is 0 to
                                // 3, and tries again until it hits an entry that is shown.
                                i = (Math.random() * advLists.size).toInt() //随机角标
                            } while (advLists[i].is_show != 1)
                            // In fullscreen the ad goes into the activity's content view rather
                            // than viewGroup.
                            AdHelper.showAd(
                                mContext,
                                (fullVideo.width * widthBL).toInt(),
                                (gsyPlayer.height * heightBL).toInt(),
                                advLists[i].url,
                                advLists[i].ad_url
                            )
                        }
                    }
                    fullVideo.currentState == 5 -> {
                        Log.e("fhp", "播放器的管理器为空了？" + (fullVideo.gsyVideoManager == null))
                        fullVideo.onVideoResume()
                        cp = 0L
                    }
                    fullVideo.currentState == 6 -> {
                        fullVideo.startPlayLogic()
                        cp = 0L
                    }
                }
            }
        }
        gsyPlayer.startButton.setOnClickListener {
            Log.e("fhp", "播放器状态为" + gsyPlayer.currentState)
            when {
                gsyPlayer.currentState == 0 -> {
                    AdHelper.hide()
                    gsyPlayer.setSeekOnStart(cp)
                    gsyPlayer.startPlayLogic()
                    cp = 0L
                }
                gsyPlayer.currentState == 2 -> {
                    //暂停的时候弹出广告
                    gsyPlayer.onVideoPause()
                    cp = gsyPlayer.gsyVideoManager.currentPosition
                    if (advLists.any { it.is_show == 1 }) {
                        //安全显示
                        var i: Int
                        do {
                            i = (Math.random() * advLists.size).toInt() //随机角标
                        } while (advLists[i].is_show != 1)
                        // viewGroup must be non-null whenever a shown ad exists, or this throws
                        // when the player is paused.
                        AdHelper.showAd(
                            viewGroup!!, mContext,
                            (gsyPlayer.width * widthBL).toInt(),
                            (gsyPlayer.height * heightBL).toInt(),
                            advLists[i].url,
                            advLists[i].ad_url
                        )
                    }
                }
                gsyPlayer.currentState == 5 -> {
                    gsyPlayer.onVideoResume()
                    cp = 0L
                }
                gsyPlayer.currentState == 6 -> {
                    gsyPlayer.startPlayLogic()
                    cp = 0L
                }
            }
        }
    }

}
