/*
 * Shows a modal login prompt with two buttons and passes the user's choice to an optional
 * OnCancelListener before closing. Set the listener before the user can tap; both buttons still
 * work when none is set.
 */
package hlhj.fhp.burst.activitys

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import hlhj.fhp.burst.R

class GoLoginDialog : Dialog {


    private var listener: OnCancelListener? = null

    constructor(context: Context) : super(context, R.style.CustomDialog) {


    }

    interface OnCancelListener {
        abstract fun cancle();
        abstract fun yes()
    }

    fun setListener(listener: OnCancelListener) {
        this.listener = listener;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.go_login_dialog)


        // Back presses and outside taps cannot close the dialog, so the user must tap one of the
        // two buttons.
        setCancelable(false);

        findViewById<TextView>(R.id.btNo).setOnClickListener {
            if (listener == null) {
                dismiss();

                return@setOnClickListener;
            }
            listener!!.cancle();
            dismiss();

        }
        findViewById<TextView>(R.id.btYes).setOnClickListener {
            if (listener != null) listener!!.yes();
            // Opens the login screen through an implicit action built from the package name, so
            // "com.x" becomes "com.x.usercenter.login"; yes() has already run by this point.
            val intentLogin = Intent(context.packageName + ".usercenter.login");
            context.startActivity(intentLogin)
            dismiss();
        }


    }
}
