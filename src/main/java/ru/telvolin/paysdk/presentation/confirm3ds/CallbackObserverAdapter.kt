/*
 * Wraps a Kotlin callback as an RxJava Consumer, forwarding each value, null included, unchanged.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

import io.reactivex.functions.Consumer

internal class CallbackObserverAdapter(private val callback: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(value: Any?) {
        callback(value)
    }
}
