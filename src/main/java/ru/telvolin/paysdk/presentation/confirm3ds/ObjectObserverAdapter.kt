/*
 * Forwards each value to a callback stored as Any. That callback must be a one-argument function,
 * or accept throws ClassCastException.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

import io.reactivex.functions.Consumer
import c3.Callbacks

internal class ObjectObserverAdapter(private val callback: Any, private val kind: Int) : Consumer<Any?>, Callbacks.Listener {
    override fun accept(value: Any?) {
        (callback as (Any?) -> Unit)?.invoke(value)
    }
}
