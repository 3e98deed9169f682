/*
 * Holds one page of a list together with its total count, page size, current page and last page.
 */
package org.quavetor.app.model.vo

class PageResult<T> {
    var total: Int = 0
    var per_page: Int = 20
    var current_page: Int = 1
    var last_page: Int = 1
    var data: List<T>? = null
}
