/*
 * Text watcher that keeps the send control in step with the comment input after each edit.
 */
package org.quavetor.app.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import org.quavetor.app.R

class DiscloseDetailFragmentBottomTextWatcher(
    private val view: View
) : TextWatcher {

    override fun afterTextChanged(p0: Editable) {
        // Looked up again on each change; empty text disables sending, and any character enables
        // it.
        view.findViewById<TextView>(R.id.tv_send).isEnabled = p0.isNotEmpty()
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }


}
