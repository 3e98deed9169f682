/*
 * Plays one video named by the "url" extra, with the "img" extra loaded as its thumbnail, under a
 * title bar tinted with the stored theme color. The GSY player handles playback, and the shared
 * GSYVideoManager is paused and released as the activity pauses and is destroyed.
 */
package hlhj.fhp.burst.activitys

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.pelnelix.ventures.bean.utils.TMSharedPUtil

import hlhj.fhp.burst.Contents
import hlhj.fhp.burst.GlideUtil
import hlhj.fhp.burst.R
import hlhj.fhp.burst.base.BaseAty

class VideoPlayAty  : BaseAty(){
    private var videoUrl = ""
    private var thumbUrl = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_burst_video_play_aty)
        // The tint is applied only when the stored color is non-empty, and that string must be one
        // Color.parseColor accepts or it throws.
        if (TMSharedPUtil.getTMThemeColor(this) != null && TMSharedPUtil.getTMThemeColor(this).length > 0) {
            findViewById<RelativeLayout>(R.id.loTittle).setBackgroundColor(Color.parseColor(TMSharedPUtil.getTMThemeColor(this)))
        }
         // Both extras are required; the !! throws when either is missing.
         videoUrl = intent.getStringExtra("url")!!
         thumbUrl = intent.getStringExtra("img")!!
        // Any URL without "http" is treated as relative and prefixed with Contents.PUBLICK_URL, so
        // "a.mp4" becomes PUBLICK_URL + "a.mp4".
        if (!videoUrl.contains("http")){
            videoUrl = Contents.PUBLICK_URL + videoUrl
        }

        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).setUp(videoUrl, true, "")

        val imageView = ImageView(this)
        // The thumbnail view is attached to the player first and then filled by GlideUtil.
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).thumbImageView = imageView

        GlideUtil.loadImg(this,thumbUrl,imageView)

        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).fullscreenButton.setOnClickListener {
            findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).startWindowFullscreen(this, false, true)
        }
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).backButton.setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.common_back_iv).setOnClickListener{
            finish()
        }
    }

    override fun onPause() {
        //应该在activity的onPause方法中调用视频的onPause()方法
        GSYVideoManager.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        //应该在activity中onDestroy方法中调用release()方法释放视频资源
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }
}
