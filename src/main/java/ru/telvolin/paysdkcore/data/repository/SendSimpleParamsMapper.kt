package ru.telvolin.paysdkcore.data.repository

import java.math.BigDecimal
import mapping.toHintedValue
import offer.AutoPaymentResponse
import ru.telvolin.paysdkcore.domain.model.simple.params.AutoPaymentLimit
import ru.telvolin.paysdkcore.domain.model.simple.params.AutoPaymentLimitBalance
import ru.telvolin.paysdkcore.domain.model.simple.params.AutoPaymentLimitSchedule
import ru.telvolin.paysdkcore.domain.model.simple.params.AutoPaymentRecommendation
import ru.telvolin.paysdkcore.domain.model.simple.params.AutoPaymentRecommendationAmount
import ru.telvolin.paysdkcore.domain.model.simple.params.AutoPaymentRecommendationDate
import ru.telvolin.paysdkcore.domain.model.simple.params.Params
import ru.telvolin.paysdkcore.domain.model.simple.params.ParamsAutoPayment
import ru.telvolin.paysdkcore.domain.model.simple.params.ParamsAutoPaymentPromo
import ru.telvolin.paysdkcore.domain.model.simple.params.ParamsAutoPaymentPromoReference

internal object SendSimpleParamsMapper {
    operator fun invoke(
        response: AutoPaymentResponse
    ): Params = Params(
        autoPayment = response.autoPayment?.run {
            ParamsAutoPayment(
                isEnableCommission = isEnableCommission?.toBoolean(),
                isBalanceAvailable = balanceAvailable.toBoolean(),
                isScheduleAvailable = scheduleAvailable.toBoolean(),
                promo = promo?.run {
                    ParamsAutoPaymentPromo(
                        title = title,
                        reference = reference?.run {
                            ParamsAutoPaymentPromoReference(
                                text = text,
                                extUrl = extUrl
                            )
                        }
                    )
                },
                limit = limit?.run {
                    AutoPaymentLimit(
                        amount = amount?.run {
                            AutoPaymentLimitBalance(
                                amount = toHintedValue(this.amount.value, this.amount.hint),
                                balanceThreshold = toHintedValue(this.balanceThreshold.value, this.balanceThreshold.hint),
                                monthlyPaymentsLimit = toHintedValue(this.monthlyPaymentsLimit.value, this.monthlyPaymentsLimit.hint)
                            )
                        },
                        schedule = schedule?.run {
                            AutoPaymentLimitSchedule(
                                amount = toHintedValue(this.amount.value, this.amount.hint)
                            )
                        }
                    )
                },
                paymentToolPromo = paymentToolPromo?.map { (key, toolPromo) ->
                    key to ParamsAutoPaymentPromo(
                        title = toolPromo.title,
                        reference = toolPromo.reference?.run {
                            ParamsAutoPaymentPromoReference(
                                text = text,
                                extUrl = extUrl
                            )
                        }
                    )
                }?.toMap(),
                recommendation = recommendation?.run {
                    AutoPaymentRecommendation(
                        isCheckboxIsSelected = isCheckboxIsSelected,
                        amount = amount?.let {
                            AutoPaymentRecommendationAmount(
                                value = BigDecimal(it.value),
                                hint = it.hint
                            )
                        },
                        date = date?.let {
                            AutoPaymentRecommendationDate(
                                value = it.value,
                                hint = it.hint
                            )
                        }
                    )
                }
            )
        }
    )
}
