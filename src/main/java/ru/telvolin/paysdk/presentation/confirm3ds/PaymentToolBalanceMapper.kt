/*
 * Acts as both an RxJava Consumer and a Function over one callback. accept discards the callback's
 * result, while apply casts it to PaymentToolBalance and throws if it is another type or null.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.telvolin.paysdkcore.domain.model.PaymentToolBalance

internal class PaymentToolBalanceMapper(private val callback: (Any?) -> Any?) : Consumer<Any?>, Function<Any?, PaymentToolBalance> {
    override fun apply(value: Any): PaymentToolBalance = callback(value) as PaymentToolBalance
    override fun accept(value: Any?) {
        callback(value)
    }
}
