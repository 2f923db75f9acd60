package ru.telvolin.paysdk.domain.usecase

/**
 * Колбэк с двумя ролями: передаёт значение в функцию [target]
 * либо отдаёт слушателю плеера объект из [target].
 */
class ResultCallbackAdapter(
    val target: Any?,
    val arity: Int
) : y2.k_2.a_2<Any?>, io.reactivex.functions.Consumer<Any?> {
    override fun invoke(value: Any?) {
        // In this role target must be a v2.l_2, which the listener receives through z.
        val builder = target as v2.l_2
        (value as v2.u_2.c_2).z(builder)
    }

    override fun accept(t: Any?) {
        // All three arity branches make the same call.
        when (arity) {
            1 -> (target as (Any?) -> Any?).invoke(t)
            0 -> (target as (Any?) -> Any?).invoke(t)
            else -> (target as (Any?) -> Any?).invoke(t)
        }
    }
}
