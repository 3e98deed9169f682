/*
 * Callback run once a collect request succeeds: it shows the yellow icon, marks the disclose as
 * collected and posts the change on the fragment's event bus.
 */
package org.quavetor.app.ui

import android.view.MenuItem
import org.quavetor.app.R
import org.quavetor.app.event.CollectStatusChangedEvent
import org.quavetor.app.model.Disclose
import org.quavetor.lib.utils.ToastUtil

class DiscloseDetailFragmentCollectAdd(
    private val menuItem: MenuItem,
    private val disclose: Disclose,
    private val fragment: DiscloseDetailFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        menuItem.setIcon(R.drawable.ic_collect_yellow)
        // 1 marks the disclose as collected and CollectRemove sets 0, so the event below carries
        // the new state.
        disclose.CollectionStatus = 1
        fragment.mEventBus.post(CollectStatusChangedEvent(disclose))
        ToastUtil.showToast("收藏成功")
    }
}
