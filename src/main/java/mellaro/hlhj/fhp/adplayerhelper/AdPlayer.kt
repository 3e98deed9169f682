/*
 * Video ad player built on the library's standard player with its own layout. A dismiss button
 * releases playback and notifies the listener set through setDisListener. A link button opens url
 * and then dismisses, and finishing playback also dismisses.
 */
package mellaro.hlhj.fhp.adplayerhelper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.widget.Toast

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import kotlinx.android.synthetic.main.vdplaer_ad.view.*

class AdPlayer : StandardGSYVideoPlayer {
    private var disListener: DisListener? = null
    // Only a non-empty value is opened; if startActivity throws, a toast is shown instead.
    var url: String = "http://www.baidu.com"


    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    // Empty override, so a double tap does nothing.
    override fun touchDoubleUp() {}

    override fun getLayoutId(): Int {
        return R.layout.vdplaer_ad//自定义layout
    }

    override fun init(context: Context?) {
        super.init(context)
        btDiss.setOnClickListener {
            release()
            disListener?.disAd()
        }

        loBt.setOnClickListener {
            if (url.isNotEmpty()) {
                try {
                    Log.e("fhp", "点了没？")
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse(url)
                    context?.startActivity(intent)
                    // Reuses the dismiss handler so opening the link also releases the player;
                    // skipped when startActivity throws.
                    btDiss.performClick()
                } catch (e: Exception) {
                    Toast.makeText(context, "广告链接错误！", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun setDisListener(disListener: DisListener) {
        this.disListener = disListener
    }

    interface DisListener {
        fun disAd()
    }

    override fun prepareVideo() {
        super.prepareVideo()
    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        // Playback finishing runs the same dismiss path as the button.
        if (state == CURRENT_STATE_AUTO_COMPLETE) {
            btDiss.performClick()
        }
    }

}
