/*
 * Builder collects a title, a message and up to two buttons; show builds and displays an
 * AlertDialog and wraps it in a CommDialog whose only operation is dismiss. A button is added only
 * when its text was set, and the title and message may stay null.
 */
package org.quavetor.lib.widget

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * A title/message dialog with a cancel and a confirm button.
 */
class CommDialog private constructor(private val dialog: AlertDialog) {

    fun dismiss() = dialog.dismiss()

    class Builder(private val context: Context?) {
        private var title: String? = null
        private var message: String? = null
        private var cancelText: String? = null
        private var cancelListener: DialogInterface.OnClickListener? = null
        private var confirmText: String? = null
        private var confirmListener: DialogInterface.OnClickListener? = null

        fun setTitle(title: String) = apply { this.title = title }

        fun setMessage(message: String) = apply { this.message = message }

        fun setCancelButton(text: String, listener: DialogInterface.OnClickListener?) = apply {
            cancelText = text
            cancelListener = listener
        }

        fun setConfirmButton(text: String, listener: () -> Unit) = apply {
            confirmText = text
            // The confirm lambda takes no arguments, so the dialog and the button index are
            // dropped; AlertDialog dismisses itself after the click.
            confirmListener = DialogInterface.OnClickListener { _, _ -> listener() }
        }

        fun show(): CommDialog? {
            // Without a context nothing is shown and null is returned, so callers must handle a
            // null dialog.
            val ctx = context ?: return null
            val builder = AlertDialog.Builder(ctx).setTitle(title).setMessage(message)
            cancelText?.let { builder.setNegativeButton(it, cancelListener) }
            confirmText?.let { builder.setPositiveButton(it, confirmListener) }
            return CommDialog(builder.show())
        }
    }
}
