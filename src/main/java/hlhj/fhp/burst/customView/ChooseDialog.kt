/*
 * Dialog in the CustomDialog style with three buttons, shoot, image and video, each calling the
 * matching OnChooseCommitListener method and then dismissing the dialog, so the listener always
 * runs before the dialog closes.
 */
package hlhj.fhp.burst.customView

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.RelativeLayout
import hlhj.fhp.burst.R

class ChooseDialog(context: Context, private val listener: OnChooseCommitListener) : Dialog(context, R.style.CustomDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.choose_dialog)
        findViewById<RelativeLayout>(R.id.btShoot).setOnClickListener{
            listener.shoot()
            dismiss()
        }
        findViewById<RelativeLayout>(R.id.btImg).setOnClickListener{
            listener.img()
            dismiss()
        }
        findViewById<RelativeLayout>(R.id.btVideo).setOnClickListener{
            listener.video()
            dismiss()
        }
    }
    interface OnChooseCommitListener{
        fun shoot()
        fun img()
        fun video()
    }
}
