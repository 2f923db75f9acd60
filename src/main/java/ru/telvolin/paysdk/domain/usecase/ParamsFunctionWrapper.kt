package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.telvolin.paysdkcore.domain.model.simple.params.Params

/**
 * Lets one lambda be used as a mapper (result cast to Params?) or as a consumer (result dropped).
 */
internal class ParamsFunctionWrapper(
    private val function: (Any) -> Any?
) : Function<Any, Params?>, Consumer<Any> {

    /**
     * A null result passes through, but a non-null result that is not Params throws
     * ClassCastException.
     */
    override fun apply(o: Any): Params? = function(o) as Params?

    override fun accept(o: Any) {
        function(o)
    }
}
