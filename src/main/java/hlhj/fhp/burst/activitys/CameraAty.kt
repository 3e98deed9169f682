/*
 * Camera screen that hands a taken photo or recorded video back to the screen that opened it.
 * onCreate asks for the audio permission, sets JCameraView's save folder and quality, and
 * registers its listeners. On a capture or a finished recording the result is posted on the
 * default EventBus as a TempBean and the activity finishes. The right button instead returns the
 * stored result through setResult, and the lifecycle overrides forward resume and pause to the
 * camera view.
 */
package hlhj.fhp.burst.activitys

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.pelnelix.ventures.base.TMActivity

import hlhj.fhp.burst.R
import hlhj.fhp.burst.bean.TempBean
import hlhj.fhp.burst.camera.JCameraView
import hlhj.fhp.burst.camera.listener.ErrorListener
import hlhj.fhp.burst.camera.listener.JCameraListener
import hlhj.fhp.burst.camera.util.LogUtil

import java.io.File

import kotlinx.android.synthetic.main.activity_camera_aty.*

import org.greenrobot.eventbus.EventBus

class CameraAty : TMActivity() {

    /**
     * Starts at 0 until recordSuccess sets it to CAMERA_VIDEO; the right button and the handler
     * choose what to return from it.
     */
    private var type = 0;
    private val CAMERA_VIDEO = 110;
    private val CAMERA_IMG = 120;

    /**
     * bitmap and path are assigned only in recordSuccess; reading them before that throws for an
     * uninitialized lateinit.
     */
    private lateinit var bitmap: Bitmap
    private lateinit var path: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_aty)
        // Only API 23 and up need the runtime request; setup below continues without waiting for
        // the user's answer.
        if ((Build.VERSION.SDK_INT >= 23)) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Toast.makeText(this, "没有权限", Toast.LENGTH_SHORT).show()
                //申请录音权限
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf<String>(Manifest.permission.RECORD_AUDIO), 1
                )
            }
        }
        // Recordings are written to a JCamera folder at the root of external storage.
        camera.setSaveVideoPath(Environment.getExternalStorageDirectory().path + File.separator + "JCamera")
        camera.setMediaQuality(1600000);
        camera.setErrorLisenter(object : ErrorListener {
            override fun onError() {
                LogUtil.e("info", "录制失败")
            }

            override fun AudioPermissionError() {
                LogUtil.e("info", "录音权限")
            }
        })
        camera.setJCameraLisenter(object : JCameraListener {
            override fun captureSuccess(bit: Bitmap?) {
                // Photos carry an empty path; the third argument tells subscribers which kind of
                // media arrived.
                var tempBean = TempBean(bit, "", CAMERA_IMG);
                EventBus.getDefault().post(tempBean);
                finish();
            }

            override fun recordSuccess(url: String?, firstFrame: Bitmap?) {
                LogUtil.e("info", "录制完成")
                type = CAMERA_VIDEO
                // Both values are stored before posting so the right-button path can still return
                // them; a null argument throws here.
                bitmap = firstFrame!!
                path = url!!
                var tempBean = TempBean(firstFrame, url, CAMERA_VIDEO);
                EventBus.getDefault().post(tempBean);
                finish();
                LogUtil.e("info", "录制完成6")
            }

        })

        var aty = this
        camera.setLeftClickListener {
            aty.finish()
        }

        camera.setRightClickListener {
            LogUtil.e("info", "又不点击")
            // With type still 0 no result is set, so the caller receives the default cancelled
            // result.
            if (type == CAMERA_VIDEO) {
                intent.putExtra("type", CAMERA_VIDEO)
                intent.putExtra("bitmap", bitmap)
                intent.putExtra("path", path)
                aty.setResult(Activity.RESULT_OK, intent)
            } else if (type == CAMERA_IMG) {
                intent.putExtra("type", CAMERA_IMG)
                intent.putExtra("bitmap", bitmap)
                aty.setResult(Activity.RESULT_OK, intent)
            }
            aty.finish()
        }


    }

    /**
     *  跳转到hanlder
     * */


    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            LogUtil.e("info", "跳转到handler" + type)
            finish()
            if (type == CAMERA_VIDEO) {
                intent.putExtra("type", CAMERA_VIDEO)
                intent.putExtra("bitmap", bitmap)
                intent.putExtra("path", path)
                setResult(Activity.RESULT_OK, intent)
            } else if (type == CAMERA_IMG) {
                intent.putExtra("type", CAMERA_IMG)
                intent.putExtra("bitmap", bitmap)
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        }
    }

    /**
     * The camera view follows the activity lifecycle, so it is resumed and paused along with it.
     */
    override fun onResume() {
        super.onResume()
        camera.onResume()
    }

    override fun onPause() {
        super.onPause()
        camera.onPause()
    }

}
