package ru.telvolin.paysdkcore.data.repository

import mapping.toPaymentMethodTool
import mapping.toPaymentMethods
import paymentmethodsdto.PaymentMethodsResponse
import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods

internal object PaymentMethodsMapper {
    operator fun invoke(
        info: PaymentMethodsResponse
    ): SimplePaymentMethods = info.paymentTools.orEmpty()
        .map { it.toPaymentMethodTool() }
        .toMutableList()
        .let { tools ->
            SimplePaymentMethods(
                tools = tools,
                paymentMethods = info.paymentMethods?.toPaymentMethods()
            )
        }
}
