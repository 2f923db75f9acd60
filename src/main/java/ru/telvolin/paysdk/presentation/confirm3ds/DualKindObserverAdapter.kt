/*
 * Exposes a Kotlin callback as an RxJava Consumer, handing each event, including null, straight to
 * it.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

import io.reactivex.functions.Consumer

internal class DualKindObserverAdapter(private val kind: Int, private val callback: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(event: Any?) {
        callback(event)
    }
}
