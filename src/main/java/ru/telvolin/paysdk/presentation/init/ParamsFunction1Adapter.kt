/*
 * Lets a one-argument lambda serve as an RxJava Function or Consumer. accept runs it for any kind
 * and drops the returned value.
 */
package ru.telvolin.paysdk.presentation.init

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

internal class ParamsFunction1Adapter(private val kind: Int, private val function: (Any?) -> Any?) :
    Consumer<Any?>, Function<Any?, Any?> {
    override fun apply(p0: Any): Any? = function(p0)

    override fun accept(value: Any?) {
        when (kind) {
            0 -> function(value)
            else -> function(value)
        }
    }
}
