/*
 * A dialog in the CustomDialog style whose only content is a default ProgressBar, set in the
 * constructor.
 */
package hlhj.fhp.burst.customView

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import hlhj.fhp.burst.R

/** A spinner shown while a burst request runs. */
class LoadingDialog(context: Context) : Dialog(context, R.style.CustomDialog) {
    init {
        setContentView(ProgressBar(context))
    }
}
