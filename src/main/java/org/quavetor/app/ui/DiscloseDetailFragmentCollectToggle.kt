/*
 * Collect menu action that flips the state by passing the opposite of collected() to
 * fragment.collect.
 */
package org.quavetor.app.ui

import android.view.MenuItem

class DiscloseDetailFragmentCollectToggle(
    private val fragment: DiscloseDetailFragment,
    private val item: MenuItem
) : () -> Unit {

    override fun invoke() {
        val disclose = fragment.disclose
        val toCollect = !(disclose.collected())
        fragment.collect(disclose, toCollect, item)
    }
}
