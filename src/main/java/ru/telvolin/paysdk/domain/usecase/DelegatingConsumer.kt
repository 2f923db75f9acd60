package ru.telvolin.paysdk.domain.usecase

// Shared adapter: the wrapped object is a function or a player event source,
// depending on which interface the caller uses.
internal class DelegatingConsumer(private val delegate: Any) : io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Consumer<Any?>, y2.k_2.a_2 {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any?): Any? = (delegate as (Any?) -> Any?).invoke(t)

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) = (delegate as (Any?) -> Unit).invoke(t)

    /**
     * Throws ClassCastException unless the wrapped object is the player event source and the
     * listener is a v2.u_2.c_2.
     */
    override fun invoke(listener: Any?) {
        val outer = delegate as androidx.media3.exoplayer.a1_2.b_2
        (listener as v2.u_2.c_2).U(outer.`this$0`.N)
    }
}
