/*
 * Plays one video full screen on repeat. Its source comes from the first extra found in this
 * order: a Uri under "uri", a string under "video_uri", or the first attachment URL of a Disclose.
 * Every branch registers a prepared listener that starts playback once the view is ready. The
 * lifecycle callbacks forward restart, pause and release to the video view. The companion starters
 * supply the "uri" and "disclose" forms.
 */
package org.quavetor.app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.Window
import android.view.WindowManager
import kotlinx.android.synthetic.main.activity_video_play_disclose.*
import org.quavetor.app.R
import org.quavetor.app.model.Disclose
import org.quavetor.app.util.HostDrawable
import org.quavetor.lib.ui.BaseActivity
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.hasParam
import org.quavetor.lib.utils.extends_.isNotEmpty

class VideoPlayActivity : BaseActivity(R.layout.activity_video_play_disclose) {
    companion object {
        fun start(context: Context, disclose: Disclose) {
            val intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra("disclose", disclose as Parcelable)
            context.startActivity(intent)
        }

        fun startForUri(context: Context, uri: Uri) {
            val intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra("uri", uri as Parcelable)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, because a window feature can only be requested before the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        super.onCreate(savedInstanceState)
        val playIcon = resources.getDrawable(HostDrawable.getPlayIcon())
        val pauseIcon = resources.getDrawable(HostDrawable.getPauseIcon())
        // The play and pause icons come from HostDrawable. When getVideoControls returns null, the
        // icons are not applied.
        video_view2.getVideoControls()?.setPlayPauseDrawables(playIcon, pauseIcon)
    }

    override fun initViews() {
        super.initViews()
        image_back.setOnClickListener {
            finish()
        }

        // The "uri" form takes priority over "video_uri", and both branches return early, so the
        // Disclose path runs only when neither extra is used.
        if(hasParam("uri")){
            var uri: Uri? = null
            if(intent!=null){
                if(intent.hasExtra("uri")){
                    uri = intent.getParcelableExtra<Uri>("uri")
                }
            }
            video_view2.setOnPreparedListener {
                video_view2.start()
            }
            // repeat all
            video_view2.setRepeatMode(2)
            video_view2.setVideoURI(uri)
            return
        }else{
            if(intent.hasExtra("video_uri")){
                val uri = intent.getStringExtra("video_uri")
                video_view2.setOnPreparedListener {
                    video_view2.start()
                }
                video_view2.setRepeatMode(2)
                video_view2.setVideoURI(Uri.parse(uri))
                return
            }
        }

        var disclose: Disclose? = null
        if(intent != null){
            if(intent.hasExtra("disclose")){
                disclose = intent.getParcelableExtra<Disclose>("disclose")
            }
        }
        video_view2.setOnPreparedListener {
            video_view2.start()
        }

        video_view2.setRepeatMode(2)

        // Only the first attachment is played. A null or empty attachment list shows a toast and
        // closes the screen.
        val attchment = disclose!!.attchment

        if(attchment != null && attchment.isNotEmpty()){
            video_view2.setVideoURI(Uri.parse(attchment.get(0).url))
        }else{
            ToastUtil.showToast("获取视频播放地址失败")
            finish()
        }

    }

    /**
     * Returns false so that BaseActivity's immersion bar is not used. Full screen is set through
     * window flags in onCreate instead.
     */
    override val isImmersionBarEnabled: Boolean get() {
        return false
    }

    override fun onResume() {
        super.onResume()
        video_view2?.restart()
    }

    override fun onPause() {
        super.onPause()
        video_view2?.pause()
    }

    /**
     * The player is released after super.onDestroy. The safe call skips this when the view is
     * null.
     */
    override fun onDestroy() {
        super.onDestroy()
        video_view2?.release()
    }
}
