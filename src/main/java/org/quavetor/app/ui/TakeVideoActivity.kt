/*
 * Hosts a full-screen camera view that takes a still photo, or can also record a video when
 * allowed, and hands the saved file paths back to the calling fragment as an activity result. The
 * companion's start passes the can_record flag. onCreate reads that flag to choose the button
 * features and the tip text, and the camera view then calls back captureSuccess or recordSuccess.
 * Each callback writes a JPEG into the app's Pictures directory, sets the result and leaves
 * through onBackPressed. Callers read that result with obtain, obtainThumbnail and isPicture.
 */
package org.quavetor.app.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.cjt2325.cameralibrary.JCameraView
import com.cjt2325.cameralibrary.listener.ErrorListener
import com.cjt2325.cameralibrary.listener.JCameraListener
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.android.synthetic.main.activity_take_video.*
import org.quavetor.app.R
import org.quavetor.lib.ui.LoadingDialogFragment

class TakeVideoActivity :AppCompatActivity() , JCameraListener {
    /**
     * Created on first use by either save callback, and shown only while a JPEG is being written.
     */
    private val mLoadingDialog by lazy { LoadingDialogFragment.Companion.newInstance() }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Immersive full screen, hiding status and navigation bars
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_take_video)
        // A null intent and a missing extra both count as true, so recording stays on unless the
        // caller passes false.
        val canRecord = intent?.getBooleanExtra("can_record", true) ?: true
        val feature = if (canRecord) {
            JCameraView.BUTTON_STATE_BOTH
        } else {
            JCameraView.BUTTON_STATE_ONLY_CAPTURE
        }

        // Recorded videos are saved to the Movies directory that getTargetPath resolves, and that
        // directory is created first if it is missing.
        jcameraview.setSaveVideoPath(getTargetPath(VIDEO_PATH))
        jcameraview.setFeatures(feature)
        jcameraview.setMediaQuality(JCameraView.MEDIA_QUALITY_MIDDLE)
        if (canRecord) {
            jcameraview.setTip("轻触拍照，长按摄像")
        } else {
            jcameraview.setTip("轻触拍照")
        }

        // Both failures finish the activity without setting a result, so the caller gets the
        // default canceled result.
        jcameraview.setErrorLisenter(object : ErrorListener {
            override fun onError() {
                toast("录制失败")
                finish()
            }

            override fun AudioPermissionError() {
                toast("权限被拒绝")
                finish()
            }
        })

        //JCameraView监听
        jcameraview.setJCameraLisenter(this)

        //左边按钮监听
        jcameraview.setLeftClickListener { onBackPressed() }

    }


    override fun onResume() {
        super.onResume()
        jcameraview.onResume()
    }

    override fun onPause() {
        super.onPause()
        jcameraview.onPause()
    }



    /**
     * Uses app-specific external storage when media is mounted and getExternalFilesDir returns a
     * path. Otherwise it uses dirName under the internal filesDir. The directory is created if
     * absent, and the returned absolute path has no trailing separator, so callers add "/" before
     * the file name.
     */
    private fun getTargetPath(dirName: String): String {
        val dirFile =
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                val strThumbDir = getExternalFilesDir(dirName)?.absolutePath
                if (strThumbDir != null) File(strThumbDir) else File(filesDir, dirName)
            } else {
                File(filesDir, dirName)
            }
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        return dirFile.absolutePath
    }
    /**
     * url is the recorded video's path. A thumbnail is written only when firstFrame is non-null.
     * When firstFrame is null, the thumbnail extra is null, and obtainThumbnail then yields an
     * empty string.
     */
    override fun recordSuccess(url: String?, firstFrame: Bitmap?) {

        var bmp: String? = null
        if (firstFrame != null) {
            try {
                mLoadingDialog.show(supportFragmentManager)
                val l = System.currentTimeMillis()
                // The pattern yields 17 digits, from the year down to the millisecond, which
                // become the file name before the .jpg suffix.
                val format = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINESE)
                val millSeconds = format.format(l)
                val fileDir = getTargetPath(PICTURES_PATH)
                bmp = "$fileDir/$millSeconds${PICTURE_FILE_TYPE}"
                val f = File(bmp)
                val fos = FileOutputStream(f)
                // The frame is stored as a JPEG at quality 70, the same setting captureSuccess
                // uses.
                firstFrame.compress(Bitmap.CompressFormat.JPEG, 70, fos)
                fos.flush()
                fos.close()
                mLoadingDialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val intent = Intent()
        // The video path goes under the same key that a photo path uses, so callers tell the two
        // apart with isPicture.
        intent.putExtra(VIDEO_PHOTO, url)
        intent.putExtra(VIDEO_THUMBNAIL, bmp)
        setResult(Activity.RESULT_OK, intent)
        onBackPressed()
    }

    /**
     * The result is set only when the file write succeeds. On failure a toast is shown and the
     * activity still exits with no result. The finally block dismisses the loading dialog on both
     * paths.
     */
    override fun captureSuccess(bitmap: Bitmap) {
        val l = System.currentTimeMillis()
        val format = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINESE)
        val millSeconds = format.format(l)
        val fileDir = getTargetPath(PICTURES_PATH)
        val bmp = "$fileDir/$millSeconds${PICTURE_FILE_TYPE}"
        var f: File? = null
        try {
            mLoadingDialog.show(supportFragmentManager)
            f = File(bmp)
            val fos = FileOutputStream(f)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos)
            fos.flush()
            fos.close()
            val intent = Intent()
            intent.putExtra(VIDEO_PHOTO, bmp)
            setResult(Activity.RESULT_OK, intent)
        } catch (e: Exception) {
            toast("保存失败")
            e.printStackTrace()
        }finally {
            mLoadingDialog.dismiss()
        }
        onBackPressed()
    }

    private fun toast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val PICTURE_FILE_TYPE: String = ".jpg"
        private const val VIDEO_PHOTO = "video_photo"
        private const val VIDEO_THUMBNAIL = "video_thumbnail"
        private val VIDEO_PATH = Environment.DIRECTORY_MOVIES
        private val PICTURES_PATH = Environment.DIRECTORY_PICTURES
        /**
         * Launches through the fragment, so the result comes back to that fragment's
         * onActivityResult under requestCode.
         */
        public fun start(fragment: Fragment, requestCode: Int, canRecord: Boolean = true) {
            val intent = Intent(fragment.activity, TakeVideoActivity::class.java)
            intent.putExtra("can_record", canRecord)
            fragment.startActivityForResult(intent, requestCode)
        }

        fun obtain(data: Intent?): String? {
            return data?.getStringExtra(VIDEO_PHOTO)
        }
        /**
         * Returns true when ".jpg" appears anywhere in the path. A null path gives false.
         */
        fun isPicture(path:String?):Boolean{
            return path?.contains(PICTURE_FILE_TYPE)?:false
        }

        /**
         * Returns an empty string, not null, when data or the thumbnail extra is missing.
         */
        fun obtainThumbnail(data: Intent?): String? {
            return data?.getStringExtra(VIDEO_THUMBNAIL) ?:""
        }
    }

}
