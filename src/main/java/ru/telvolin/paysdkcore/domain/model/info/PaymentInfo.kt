/*
 * Holds the details of one payment: merchant, service, amount, currency, scenario type, and
 * optional subscription, loyalty and payer data. As Serializable, it goes whole through Java
 * serialization, private fields included.
 */
package ru.telvolin.paysdkcore.domain.model.info

import java.io.Serializable
import java.math.BigDecimal
import ru.telvolin.paysdkcore.domain.model.profile.PayerData
import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods

class PaymentInfo(
    val merchantName: String,
    val serviceName: String,
    val amount: BigDecimal,
    val scenarioType: PaymentScenarioType,
    val isVerifyPayment: Boolean,
    val currency: String,
    private val conditions: String?,
    val amountInfo: PaymentInfoAmountInfo,
    val subscription: PaymentInfoSubscription?,
    val simplePaymentMethods: SimplePaymentMethods,
    private val loyalty: PaymentInfoLoyalty?,
    val payerData: PayerData?,
) : Serializable
