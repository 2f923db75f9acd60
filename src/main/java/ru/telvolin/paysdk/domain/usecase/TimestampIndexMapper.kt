package ru.telvolin.paysdk.domain.usecase

/**
 * Передаёт значение в функцию [target] либо переводит время (мкс)
 * в номер сэмпла по метаданным из [target], ограничивая последним сэмплом.
 */
class TimestampIndexMapper(val target: Any?, val arity: Int) :
    q3.e_2.d_2, io.reactivex.functions.Consumer<Any?> {
    override fun a(totalFrameCount: Long): Long {
        val format = target as q3.w_2
        // Multiplying before dividing keeps precision. With e = 48,000, 1,500,000 gives 72,000,
        // which h bounds between 0 and j − 1.
        return y2.h0_2.h(totalFrameCount * format.e / 1000000L, 0L, format.j - 1L)
    }

    override fun accept(value: Any?) {
        when (arity) {
            0 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }
}
