/*
 * Callback run once removing a collect succeeds: it restores the white icon, recolors it through
 * the fragment's toolbar, clears the collected flag and posts the change on the event bus.
 */
package org.quavetor.app.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import org.quavetor.app.R
import org.quavetor.app.event.CollectStatusChangedEvent
import org.quavetor.app.model.Disclose
import org.quavetor.lib.utils.CommUtils
import org.quavetor.lib.utils.ToastUtil

class DiscloseDetailFragmentCollectRemove(
    private val menuItem: MenuItem,
    private val fragment: DiscloseDetailFragment,
    private val disclose: Disclose
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        menuItem.setIcon(R.drawable.ic_collect_white)
        //给收藏图标重新着色
        fragment.view?.findViewById<Toolbar>(R.id.toolbar)?.menu?.findItem(R.id.ab_collect)?.icon?.let { icon ->
            fragment.activity?.let {
                // Runs only when the view, toolbar, menu item, icon and activity are all present;
                // otherwise the icon keeps the plain white drawable.
                CommUtils.changeDrawableColor(icon, it)
            }
        }
        disclose.CollectionStatus = 0//未收藏
        fragment.mEventBus.post(CollectStatusChangedEvent(disclose))
        ToastUtil.showToast("取消成功")
    }
}
