/*
 * Shows and hides the loading dialog held by a BaseActivity or BaseFragment. The two-argument show
 * replaces that dialog with a new one, so a later hideLoading dismisses the new one.
 */
package org.quavetor.lib.utils.extends_

import org.quavetor.lib.ui.BaseActivity
import org.quavetor.lib.ui.BaseFragment
import org.quavetor.lib.ui.LoadingDialogFragment

fun BaseActivity.showLoading() {
    loadingDialog.show(supportFragmentManager)
}

fun BaseActivity.showLoading(msg: String?, cancelable: Boolean) {
    loadingDialog = LoadingDialogFragment.newInstance(cancelable, msg)
    loadingDialog.show(supportFragmentManager)
}

fun BaseActivity.hideLoading() {
    loadingDialog.dismiss()
}

fun BaseFragment.showLoading() {
    // Fragments use their child fragment manager, while activities use the support one.
    loadingDialog.show(childFragmentManager)
}

fun BaseFragment.showLoading(msg: String?, cancelable: Boolean) {
    loadingDialog = LoadingDialogFragment.newInstance(cancelable, msg)
    loadingDialog.show(childFragmentManager)
}

fun BaseFragment.hideLoading() {
    loadingDialog.dismiss()
}
