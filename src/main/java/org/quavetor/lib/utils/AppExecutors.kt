/*
 * Declares one top-level constant, a thread count of three.
 */
package org.quavetor.lib.utils

const val THREAD_COUNT = 3
