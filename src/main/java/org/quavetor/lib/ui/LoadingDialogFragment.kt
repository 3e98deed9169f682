/*
 * Shows a loading dialog with an optional message on a transparent themed dialog. newInstance
 * stores the message and a dimable flag in the arguments. onCreateDialog reads the message, shows
 * or hides the label, applies the stored cancelable flag and installs a default cancel listener if
 * none was set. A cancel goes through onCancel to the stored listener, which clears the showing
 * flag before any caller listener runs.
 */
package org.quavetor.lib.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.example.componentslib.R

class LoadingDialogFragment : BaseDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view: View = LayoutInflater.from(activity).inflate(R.layout.fragment_loading, null)
        text = view.findViewById(R.id.loading_msg)
        // A null or empty message hides the label entirely.
        if (arguments != null && !TextUtils.isEmpty(arguments?.getString(MSG))) {
            text?.visibility = View.VISIBLE
            text?.text = arguments?.getString(MSG)
        } else
            text?.visibility = View.GONE
        val dialog = Dialog(activity!!, R.style.Theme_Holo_Dialog_background_Transparent)
        dialog.setContentView(view)
        // Uses the field set by setCancelable, which defaults to false, so the dialog is not
        // cancelable unless setCancelable(true) was called first.
        dialog.setCancelable(cancelable)
        // Passes false whatever value cancelableOnTouchOutside holds.
        this.setCanceledOnTouchOutside(false)
        // Default listener, used only when none is set, keeps the showing flag false on cancel;
        // setOnCancelListener installs a wrapper that does the same and then calls the caller's listener.
        if (onCancelListener == null) onCancelListener = DialogInterface.OnCancelListener { setIsShowing(false) }
        return dialog
    }

    override fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
        super.setCancelable(cancelable)
    }

    fun setCancelableOnTouchOutside(cancelableOnTouchOutside: Boolean) {
        this.cancelableOnTouchOutside = cancelableOnTouchOutside
        super.setCanceledOnTouchOutside(cancelableOnTouchOutside)
    }

    fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener) {
        this.onCancelListener = DialogInterface.OnCancelListener { dialog ->
            setIsShowing(false)
            onCancelListener.onCancel(dialog)
        }
    }

    /**
     * Runs the stored listener after the base handling; whichever listener is stored first resets
     * the showing flag.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (onCancelListener != null) onCancelListener!!.onCancel(dialog)
    }

    private var onCancelListener: DialogInterface.OnCancelListener? = null
    private var text: TextView? = null
    private var cancelable = false
    private var cancelableOnTouchOutside = false

    companion object {
        private const val MSG = "msg"
        private const val DIMABLE = "dimable"

        /**
         * Without arguments or with only a message, this delegates with dimable set to true. The
         * two-argument form defaults the message to "" rather than null, and both values hide the
         * label.
         */
        @JvmOverloads
        fun newInstance(msg: String? = null): LoadingDialogFragment {
            return newInstance(true, msg)
        }

        @JvmOverloads
        fun newInstance(dimable: Boolean, msg: String? = ""): LoadingDialogFragment {
            val fragment = LoadingDialogFragment()
            val args = Bundle()
            args.putString(MSG, msg)
            args.putBoolean(DIMABLE, dimable)
            fragment.arguments = args
            return fragment
        }
    }
}
