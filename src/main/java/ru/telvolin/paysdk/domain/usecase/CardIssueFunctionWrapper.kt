/*
 * Adapts a plain function to the RxJava Function and Consumer interfaces; CardIssueUseCaseImpl
 * passes one to map, whose result is cast to CardIssue.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.telvolin.paysdkcore.domain.model.promo.CardIssue

internal class CardIssueFunctionWrapper(
    private val function: (Any) -> Any?
) : Function<Any, CardIssue?>, Consumer<Any> {

    /**
     * A null result passes the cast; a non-null result that is not a CardIssue throws
     * ClassCastException.
     */
    override fun apply(o: Any): CardIssue? = function(o) as CardIssue?

    override fun accept(o: Any) {
        // The return value is discarded when used as a Consumer.
        function(o)
    }
}
