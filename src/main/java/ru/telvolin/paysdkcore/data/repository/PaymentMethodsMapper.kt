/*
 * Builds SimplePaymentMethods from the payment methods response. Tools are converted one by one
 * with toPaymentMethodTool, an absent tool list yields an empty mutable list, and the payment
 * methods stay null when the response has none.
 */
package ru.telvolin.paysdkcore.data.repository

import payment.mapping.toPaymentMethodTool
import payment.mapping.toPaymentMethods
import pay.model.PaymentMethodsResponse
import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods

internal object PaymentMethodsMapper {
    operator fun invoke(
        info: PaymentMethodsResponse
    ): SimplePaymentMethods = info.paymentTools.orEmpty()
        .map { it.toPaymentMethodTool() }
        .toMutableList()
        .let { tools ->
            SimplePaymentMethods(
                paymentTools = tools,
                paymentMethods = info.paymentMethods?.toPaymentMethods()
            )
        }
}
