/*
 * Shared constants: paging defaults of page 1 with 20 items per page, and common parameter key
 * strings.
 */
package org.quavetor.lib.constant

object CommConstants {
    /**
     * 默认页数
     */
    val PAGE_START = 1

    /**
     * 默认每页显示的数据条数
     */
    val PAGE_SIZE = 20

    /**
     * ID
     */
    val PARAM_ID = "id"


    /**
     * obj
     */
    val PARAM_OBJ = "obj"

    /**
     * 标题
     */
    val PARAM_TITLE = "title"

    /**
     * 名称
     */
    val PARAM_NAME = "name"

}
