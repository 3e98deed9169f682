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
