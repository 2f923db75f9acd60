/*
 * Lets a Kotlin callback serve as an RxJava Consumer; each value, null included, is passed on
 * unchanged.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

import io.reactivex.functions.Consumer

internal class KindedObserverAdapter(private val kind: Int, private val callback: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(value: Any?) {
        callback(value)
    }
}
