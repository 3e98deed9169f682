/*
 * Keyboard helpers built on InputMethodManager; each returns quietly when the activity or the
 * service is missing.
 */
package org.quavetor.lib.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Shows and hides the soft keyboard.
 */
object SoftInputUtil {
    fun showSoftInput(activity: Activity?, editText: EditText) {
        // Focus is requested before the null check, so the field gains focus even when no keyboard
        // can be shown.
        editText.requestFocus()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideSoftInput(activity: Activity?, editText: EditText) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    fun hideSoftInput(activity: Activity) {
        // Any view of the window supplies its token, so the decor view stands in when nothing has
        // focus.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
