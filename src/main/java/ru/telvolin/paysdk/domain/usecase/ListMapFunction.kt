package ru.telvolin.paysdk.domain.usecase

class ListMapFunction(val mapper: Function1<*, *>) :
    ai.c_2<Any?, List<*>>, ai.b_2<Any?> {
    override fun apply(value: Any?): List<*> {
        // If the mapper returns anything but a List, the cast throws.
        return (mapper as (Any?) -> Any?).invoke(value) as List<*>
    }

    override fun c(value: Any?) {
        (mapper as (Any?) -> Any?).invoke(value)
    }
}
