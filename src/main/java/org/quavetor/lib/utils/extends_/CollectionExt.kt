package org.quavetor.lib.utils.extends_

/**
 * A null collection counts as empty.
 */
fun Collection<Any?>?.isNotEmpty(): Boolean {
    return this != null && !this.isEmpty()
}

fun Collection<Any?>?.isEmpty(): Boolean {
    return this == null || this.isEmpty()
}

/**
 * The same test called with the collection as its argument.
 */
@JvmName("isNotEmptyOf")
fun isNotEmpty(collection: Collection<Any?>?): Boolean {
    return collection.isNotEmpty()
}
