/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: accept invokes function with each
 * item and drops its return value.
 */
package ru.telvolin.paysdk.presentation.autopayment

import io.reactivex.functions.Consumer

class FunctionWrapper(
    val kind: Int,
    val function: Function1<Any?, Any?>
) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        when (kind) {
            0 -> function.invoke(obj)
            else -> function.invoke(obj)
        }
    }
}
