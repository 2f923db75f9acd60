/*
 * Holds, as one immutable Serializable value, the phone, payment tool id and low-balance flag for
 * a top-up. It also carries an optional amount, timeout, ids, token, method and success result.
 */
package ru.telvolin.paysdk.presentation.model.internal

import java.io.Serializable
import java.math.BigDecimal
import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool
import ru.telvolin.paysdkcore.domain.model.PaymentSuccessResult

data class TopUpLewisInfo(
    val phone: String,
    val paymentToolId: String,
    val isNotEnoughBalance: Boolean,
    val topUpAmount: BigDecimal?,
    val balanceTimeout: Int?,
    val cardId: String?,
    val serviceToken: String?,
    val sessionId: String?,
    val serviceId: String?,
    val paymentMethodTool: PaymentMethodTool?,
    val paymentSuccessResult: PaymentSuccessResult?,
) : Serializable
