/*
 * Twice the available processors plus one, so four processors give 9.
 */
package com.qualeno.ai.kotlind.utils

fun getValidPoolSize(): Int {
    return Runtime.getRuntime().availableProcessors() * 2 + 1
}
