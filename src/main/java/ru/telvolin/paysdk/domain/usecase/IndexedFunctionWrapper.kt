/*
 * Lets one plain function act as an RxJava mapper or consumer, with the mapper's result type
 * chosen by kind.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import lewis.LewisConfigResult
import lewis.LewisStatusResult

/** Класс-обёртка для вызова функции, вызываемая из разных параметров дженерика */
internal class IndexedFunctionWrapper(
    private val kind: Int,
    private val function: (Any) -> Any?
) : Function<Any, Any?>, Consumer<Any> {
    /**
     * Kind 0 casts the result to LewisConfigResult and any other value to LewisStatusResult, so a
     * mismatched non-null result throws ClassCastException.
     */
    override fun apply(t: Any): Any? = when (kind) {
        0 -> function(t) as LewisConfigResult?
        else -> function(t) as LewisStatusResult?
    }

    /**
     * As a Consumer, the function's result is ignored.
     */
    override fun accept(t: Any) {
        function(t)
    }
}
