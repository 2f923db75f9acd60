package ru.telvolin.paysdk.domain.usecase

import androidx.media3.common.Metadata

/**
 * Колбэк с двумя ролями: передаёт значение в функцию [target]
 * либо отдаёт слушателю плеера метаданные из [target].
 */
class FunctionCallbackAdapter(val target: Any?, val arity: Int) :
    y2.k_2.a_2<Any?>, io.reactivex.functions.Consumer<Any?> {
    override fun invoke(value: Any?) {
        // In this role target must be a Metadata. Any other type throws ClassCastException before
        // the listener gets it.
        val metadata = target as Metadata
        (value as v2.u_2.c_2).m(metadata)
    }

    override fun accept(value: Any?) {
        // Every arity branch makes the same call, so arity does not change behaviour here.
        when (arity) {
            1 -> (target as (Any?) -> Any?).invoke(value)
            0 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }
}
