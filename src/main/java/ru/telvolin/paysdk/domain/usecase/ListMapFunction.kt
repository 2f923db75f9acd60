/*
 * Wraps one function so RxJava can use it either as a mapper whose result must be a List or as a
 * Consumer whose result is dropped.
 */
package ru.telvolin.paysdk.domain.usecase

class ListMapFunction(val mapper: Function1<*, *>) :
    io.reactivex.functions.Function<Any?, List<*>>, io.reactivex.functions.Consumer<Any?> {
    override fun apply(value: Any): List<*> {
        // A result that is not a List, including null, fails here with ClassCastException.
        return (mapper as (Any?) -> Any?).invoke(value) as List<*>
    }

    /**
     * The function's return value is discarded, so only its side effects matter.
     */
    override fun accept(value: Any?) {
        (mapper as (Any?) -> Any?).invoke(value)
    }
}
