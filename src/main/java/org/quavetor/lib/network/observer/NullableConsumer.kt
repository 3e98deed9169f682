package org.quavetor.lib.network.observer

import io.reactivex.functions.Consumer

/**
 * A [Consumer] for [R]-nullable data
 */
class NullableConsumer<R>(private val onNext: (R?) -> Unit) : Consumer<R?> {
    /**
     * Passes null through unchanged so callers can tell an empty successful response from data.
     */
    override fun accept(r: R?) {
        onNext(r)
    }
}
