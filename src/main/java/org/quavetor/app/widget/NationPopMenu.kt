/*
 * A popup menu of country dialing prefixes. keys holds the display labels and codes holds the
 * matching numbers at the same index. init adds one item per label, using its index as group, id
 * and order. setListener maps a clicked item back through that id and immediately reports the
 * first entry as the default.
 */
package org.quavetor.app.widget

import android.content.Context
import android.view.View

import androidx.appcompat.widget.PopupMenu

class NationPopMenu : PopupMenu {

    private val keys: List<String> = arrayListOf(
            "中国大陆(+86)",
            "中国台湾(+886)",
            "中国香港(+852)",
            "中国澳门(+853)",
            "United States(+1)",
            "Deutschland(+49)",
            "United Kingdom(+44)                           ",
            "La france(+33)",
            "Россия(+7)",
            "India(+91)")
    private val codes: List<String> = arrayListOf("86", "886", "852", "853", "1", "49", "44", "33", "7", "91")

    constructor(context: Context, anchor: View) : super(context, anchor) {
        init()
    }

    constructor(context: Context, anchor: View, gravity: Int) : super(context, anchor, gravity) {
        init()
    }

    constructor(context: Context, anchor: View, gravity: Int, popupStyleAttr: Int, popupStyleRes: Int)
            : super(context, anchor, gravity, popupStyleAttr, popupStyleRes) {
        init()
    }

    private fun init() {
        keys.forEachIndexed { i, s ->
            menu.add(i, i, i, s)
        }
    }

    fun setListener(listener: (key: String, code: String) -> Unit) {
        setOnMenuItemClickListener {
            // itemId equals the list index assigned in init, so keys and codes must keep the same
            // length and order.
            listener.invoke(keys[it.itemId], codes[it.itemId])
            false
        }
        // Fires at once with index 0, so the caller starts with the first entry selected before
        // any tap.
        listener.invoke(keys[0], codes[0])
    }
}
