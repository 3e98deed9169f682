/*
 * A default-style dialog whose content, a ProgressBar, is set in onCreate, which runs when the
 * dialog is first shown.
 */
package hlhj.fhp.special.customview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar

/**
 * 加载中对话框：一个转圈的进度条。
 */
class LoadingDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(context))
    }
}
