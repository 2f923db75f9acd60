/*
 * Maps the auto-payment offer response into Params for the simple payment flow. The optional
 * auto-payment block is rebuilt field by field: availability flags go through toBoolean, and the
 * promo and per-tool promos are copied. Balance and schedule limits become min/max BigDecimal
 * pairs through toHintedValue, and the recommendation's amount and date are kept with their hints.
 * Each optional block maps to null when absent.
 */
package ru.telvolin.paysdkcore.data.repository

import java.math.BigDecimal
import offer.Range
import ru.telvolin.paysdkcore.domain.model.simple.params.AutoPaymentLimitMinMax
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
    /**
     * Only response.autoPayment is read, so a response without it yields Params with a null
     * autoPayment.
     */
    operator fun invoke(
        response: AutoPaymentResponse
    ): Params = Params(
        autoPayment = response.autoPayment?.run {
            // isEnableCommission stays null when absent, whereas balance and schedule availability
            // are read as required values.
            ParamsAutoPayment(
                isEnableCommission = isEnableCommission?.toBoolean(),
                balanceAvailable = balanceAvailable.toBoolean(),
                scheduleAvailable = scheduleAvailable.toBoolean(),
                promo = promo?.run {
                    // The promo keeps its title and an optional reference with text and external
                    // URL.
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
                    // Limits are nested: a balance limit holds three ranges and a schedule limit
                    // holds one, and each limit is optional as a whole.
                    AutoPaymentLimit(
                        balance = balance?.run {
                            // Once a balance limit exists, its amount, threshold and monthly
                            // payments limit ranges are all required.
                            AutoPaymentLimitBalance(
                                amount = toHintedValue(this.amount),
                                balanceThreshold = toHintedValue(this.balanceThreshold),
                                monthlyPaymentsLimit = toHintedValue(this.monthlyPaymentsLimit)
                            )
                        },
                        schedule = schedule?.run {
                            AutoPaymentLimitSchedule(
                                amount = toHintedValue(this.amount)
                            )
                        }
                    )
                },
                paymentToolPromo = paymentToolPromo?.map { (key, toolPromo) ->
                    key to ParamsAutoPaymentPromo(
                        title = toolPromo.title,
                        reference = toolPromo.reference?.run {
                            // Per-tool promos keep their map keys. The pairs are rebuilt into a
                            // map with toMap, and a missing source map gives null.
                            ParamsAutoPaymentPromoReference(
                                text = text,
                                extUrl = extUrl
                            )
                        }
                    )
                }?.toMap(),
                recommendation = recommendation?.run {
                    // The checkbox state is copied as it stands, while the amount and date
                    // recommendations are each optional.
                    AutoPaymentRecommendation(
                        checkboxIsSelected = checkboxIsSelected,
                        amount = amount?.let {
                            // The recommended amount is built with the BigDecimal constructor from
                            // its value, and the hint is copied.
                            AutoPaymentRecommendationAmount(
                                amount = BigDecimal(it.value),
                                hint = it.hint
                            )
                        },
                        date = date?.let {
                            // The date value is passed through without parsing.
                            AutoPaymentRecommendationDate(
                                date = it.value,
                                hint = it.hint
                            )
                        }
                    )
                }
            )
        }
    )
}

/**
 * Converts a Range into AutoPaymentLimitMinMax by constructing a BigDecimal from each bound; for
 * example, a range with min 100 and max 5000 gives the pair 100 and 5000.
 */
private fun toHintedValue(range: Range) = AutoPaymentLimitMinMax(BigDecimal(range.min), BigDecimal(range.max))
