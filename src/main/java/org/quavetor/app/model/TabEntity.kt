/*
 * Adapts a title and two icon values to the tab layout's CustomTabEntity interface, which reads
 * them through these getters.
 */
package org.quavetor.app.model

import com.flyco.tablayout.listener.CustomTabEntity

class TabEntity(
    val title: String = "",
    val normalIcon: Int = 0,
    val selectedIcon: Int = 0
) : CustomTabEntity {

    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return normalIcon
    }
}
