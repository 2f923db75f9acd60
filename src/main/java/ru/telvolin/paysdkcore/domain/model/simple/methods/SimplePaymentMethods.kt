package ru.telvolin.paysdkcore.domain.model.simple.methods

import java.io.Serializable
import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool
import ru.telvolin.paysdkcore.domain.model.PaymentMethodsDomainModel

/**
 * paymentTools is non-null and mutable (tools are added and removed in place), while
 * paymentMethods may be null independently.
 */
data class SimplePaymentMethods(
    val paymentTools: MutableList<PaymentMethodTool>,
    val paymentMethods: PaymentMethodsDomainModel?
) : Serializable
