/*
 * Keeps search keywords in preferences, newest first, without duplicates and capped at ten
 * entries.
 */
package org.quavetor.app.context

import org.quavetor.lib.utils.PreUtil
import org.quavetor.lib.utils.extends_.isNotEmpty

object SearchHistoryManager {

    /**  搜索历史最多存10个  */
    private const val KEY = "SEARCH_HISTORY"

    /**
     * 保存一项关键词到缓存
     */
    fun saveKey(key: String) {
        // This is null when no history is stored yet, and the else branch then starts a one-item
        // list.
        val existentKeys = getKeys()?.toMutableList()
        val keys = if (existentKeys.isNotEmpty()) {
            // Any earlier copy is removed and the key goes first, so saving "b" into [a, b, c]
            // gives [b, a, c].
            existentKeys!!.filter { it != key }.toMutableList().apply { add(0, key) }
        } else arrayListOf(key)
        // take(10) drops the oldest keyword once an eleventh distinct one arrives.
        PreUtil.setValue(KEY, keys.take(10))
    }

    /**
     * 取关键词
     */
    fun getKeys() = PreUtil.getValue<List<String>>(KEY, null)

    /**
     * 清空
     */
    fun clear() = PreUtil.removeKey(KEY)

}
