/*
 * Lets a one-argument lambda serve as an RxJava Function or Consumer. apply runs it with the input
 * for any kind and returns its result.
 */
package ru.telvolin.paysdk.presentation.init

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

internal class InvoiceCreateInfoFunction1Adapter(
    private val kind: Int,
    private val function: (Any?) -> Any?
) : Consumer<Any?>, Function<Any?, Any?> {
    override fun apply(p0: Any): Any? = when (kind) {
        1 -> function(p0)
        else -> function(p0)
    }

    override fun accept(value: Any?) {
        function(value)
    }
}
