/*
 * Translates the payment info response into the domain PaymentInfo used to show and drive a
 * payment. Plain strings are copied and amounts become BigDecimal. String codes for the scenario,
 * the subscription period and the promo duration are matched against enum entries, with an UNKNOWN
 * fallback. Payment tools and methods go through the shared toPaymentMethodTool and
 * toPaymentMethods conversions, and payer data goes through toPayerData.
 */
package ru.telvolin.paysdkcore.data.repository

import payment.mapping.toPayerData
import payment.mapping.toPaymentMethodTool
import payment.mapping.toPaymentMethods
import payment.dto.PaymentInfoResponse
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfo
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfoAmountInfo
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfoLoyalty
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfoLoyaltyInfo
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfoPeriodType
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfoSubscription
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfoSubscriptionPromo
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfoSubscriptionPromoPeriodType
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods

/**
 * The scenario code "preAuthPayment" is special-cased to PaymentScenarioType.PAYMENT before any
 * lookup. Any other code is compared with each entry's type, so a code that no entry carries
 * becomes UNKNOWN instead of failing. Subscription period types and promo duration types follow
 * the same rule, matched by value with their own UNKNOWN entries.
 */
internal object PaymentInfoMapper {
    /**
     * amountInfo is read without a null check, so its current amount is required while the initial
     * amount may be null. The subscription trial period uses toIntOrNull, so a non-numeric value
     * becomes null, whereas the subscription and promo periods use toInt. An absent tool list
     * becomes an empty list, which is copied into a mutable list and wrapped with the optional
     * payment methods. The loyalty registration flag goes through toBoolean, and loyalty info
     * keeps a nullable cashback value but requires the repayment ratio and the minimum payment
     * amount.
     */
    operator fun invoke(info: PaymentInfoResponse): PaymentInfo =
        PaymentInfo(
            merchantName = info.merchantName,
            serviceName = info.serviceName,
            amount = info.amount.toBigDecimal(),
            scenarioType = when (info.scenarioType) {
                "preAuthPayment" -> PaymentScenarioType.PAYMENT
                else -> PaymentScenarioType.entries.firstOrNull { e -> e.type == info.scenarioType } ?: PaymentScenarioType.UNKNOWN
            },
            isVerifyPayment = info.isVerifyPayment,
            currency = info.currency,
            conditions = info.conditions,
            amountInfo = info.amountInfo.let { i ->
                PaymentInfoAmountInfo(
                    currentAmount = i.currentAmount.toBigDecimal(),
                    initialAmount = i.initialAmount?.toBigDecimal(),
                )
            },
            subscription = info.subscription?.let { s ->
                PaymentInfoSubscription(
                    userMnemonic = s.userMnemonic,
                    amount = s.amount.toBigDecimal(),
                    startDate = s.startDate,
                    period = s.period.toInt(),
                    nextPaymentDate = s.nextPaymentDate,
                    periodType = PaymentInfoPeriodType.entries.find { e -> e.value == s.periodType } ?: PaymentInfoPeriodType.UNKNOWN,
                    endDate = s.endDate,
                    merchantMnemonic = s.merchantMnemonic,
                    trialPeriod = s.trialPeriod?.toIntOrNull(),
                    retryAttemtpsQty = s.retryAttemtpsQty,
                    promo = s.promo?.let { p ->
                        PaymentInfoSubscriptionPromo(
                            amount = p.amount.toBigDecimal(),
                            durationType = PaymentInfoSubscriptionPromoPeriodType.entries.find { e -> e.value == p.durationType } ?: PaymentInfoSubscriptionPromoPeriodType.UNKNOWN,
                            period = p.period?.toInt(),
                            endDate = p.endDate
                        )
                    }
                )
            },
            simplePaymentMethods = info.paymentTools.orEmpty().map { it.toPaymentMethodTool() }
                .toMutableList().let { tools ->
                    SimplePaymentMethods(
                        paymentTools = tools,
                        paymentMethods = info.paymentMethods?.toPaymentMethods()
                    )
                },
            loyalty = info.loyalty?.let { l ->
                PaymentInfoLoyalty(
                    title = l.title,
                    isUserRegistered = l.isUserRegistered.toBoolean(),
                    info = l.info?.let { i ->
                        PaymentInfoLoyaltyInfo(
                            cashbackValue = i.cashbackValue?.toBigDecimal(),
                            repaymentRatio = i.repaymentRatio.toBigDecimal(),
                            minPaymentAmount = i.minPaymentAmount.toBigDecimal(),
                        )
                    }
                )
            },
            payerData = info.payerData?.toPayerData(),
        )
}
