/*
 * Formats the subscription texts: a period phrase, a price with the old amount styled differently,
 * and a description chosen by subscription type. getSubscriptionPeriodText feeds the PLAIN and
 * TRIAL descriptions. Plural resources switch to their "more than 1" variant when the period is
 * above 1, and isTwelveMonths sends a 12-month period to its own resource. Descriptions with a
 * date read a yyyy-MM-dd string and show it as dd.MM.yyyy.
 */
@file:JvmName("SubscriptionTextFormatter")

package ru.telvolin.paysdk.presentation.pay.usecase

import android.content.Context
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

import ru.jalnotro.R
import ru.telvolin.paysdk.presentation.pay.model.SubscriptionType
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfoPeriodType
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfoSubscription
import ru.telvolin.paysdkuikit.MoneyFormatter
import ru.telvolin.paysdkuikit.span.SpanBuilder
import ru.telvolin.paysdkuikit.span.SpanCommand
import pay.presentation.util.getPromoPeriodPluralsRes
import ru.telvolin.paysdkuikit.span.SpanType

/**
 * Returns an empty string for UNKNOWN. Each other type passes period as both the plural quantity
 * and the format argument. For example, DAY with period 3 uses plurals_day_more_than_1 with
 * quantity 3.
 */
fun Context.getSubscriptionPeriodText(subscription: PaymentInfoSubscription): String {
    return when (subscription.periodType) {
        PaymentInfoPeriodType.UNKNOWN -> ""
        PaymentInfoPeriodType.DAY -> {
            resources.getQuantityString(
                if (subscription.period > 1) R.plurals.plurals_day_more_than_1 else R.plurals.plurals_day,
                subscription.period,
                subscription.period
            )
        }

        PaymentInfoPeriodType.WEEK -> {
            resources.getQuantityString(
                if (subscription.period > 1) R.plurals.plurals_week_more_than_1 else R.plurals.plurals_week,
                subscription.period,
                subscription.period
            )
        }

        PaymentInfoPeriodType.MONTH -> {
            // A 12-month period uses a plain string instead of a plural. A 6-month period still
            // goes to plurals_month_more_than_1.
            if (isTwelveMonths(subscription.period, subscription.periodType)) {
                resources.getString(R.string.pay_sdk_period_month_zero)
            } else {
                resources.getQuantityString(
                    if (subscription.period > 1) R.plurals.plurals_month_more_than_1 else R.plurals.plurals_month,
                    subscription.period,
                    subscription.period
                )
            }
        }

        PaymentInfoPeriodType.YEAR -> {
            resources.getQuantityString(
                if (subscription.period > 1) R.plurals.plurals_year_more_than_1 else R.plurals.plurals_year,
                subscription.period,
                subscription.period
            )
        }
    }
}


/**
 * Both amounts are formatted with MoneyFormatter and followed by a ruble sign padded with spaces.
 * The current amount uses the H2 primary style, and the initial amount uses the H4 tertiary style.
 */
fun Context.buildPriceText(
    currentAmount: BigDecimal,
    initialAmount: BigDecimal,
): SpannableStringBuilder {
    val spanBuilder = SpanBuilder(this)
    spanBuilder.pushAppearance(R.style.PaySdkTextStyle_H2_Wide)
    spanBuilder.pushTextColor(ContextCompat.getColor(this, R.color.pay_sdk_mts_pay_text_primary))
    spanBuilder.append(MoneyFormatter.formatAmount(currentAmount))
    spanBuilder.append(" ${getString(R.string.pay_sdk_mts_pay_ruble_symbol)} ")
    spanBuilder.pushAppearance(R.style.PaySdkTextStyle_H4_Wide)
    spanBuilder.pushTextColor(ContextCompat.getColor(this, R.color.pay_sdk_mts_pay_text_tertiary))
    // Strikethrough and superscript are pushed only after the current amount is appended, just
    // ahead of the initial amount.
    spanBuilder.push(SpanCommand(SpanType.Strikethrough))
    spanBuilder.push(SpanCommand(SpanType.Superscript))
    spanBuilder.append(MoneyFormatter.formatAmount(initialAmount))
    spanBuilder.append(" ${getString(R.string.pay_sdk_mts_pay_ruble_symbol)} ")
    return spanBuilder.build()
}

@Suppress("LongMethod")
fun Context.getSubscriptionDescription(
    subscriptionType: SubscriptionType,
    subscription: PaymentInfoSubscription
): String {
    return when (subscriptionType) {
        SubscriptionType.PLAIN -> getSubscriptionPeriodText(subscription)
        SubscriptionType.TRIAL -> {
            // A missing trial period becomes 0, which serves as both the quantity and the first
            // argument. The formatted amount and the period phrase follow it.
            val trialDays = subscription.trialPeriod ?: 0
            resources.getQuantityString(
                R.plurals.plurals_pay_trial,
                trialDays,
                trialDays,
                MoneyFormatter.formatAmount(subscription.amount),
                getSubscriptionPeriodText(subscription)
            )
        }

        SubscriptionType.PROMO_PERIOD -> {
            // A missing promo becomes 0 days. The inner phrase uses the more_then_1 plural when
            // the days exceed 1. The outer resource takes subscription.period as its quantity, so
            // promo period 3 with period 1 nests a quantity-3 inner phrase inside a quantity-1
            // outer one.
            val periodDays: Int = subscription.promo?.period ?: 0
            val periodQuantityPlural =
                if (periodDays > 1) R.plurals.plurals_pay_with_promo_period_quant_more_then_1 else R.plurals.plurals_pay_with_promo_period_quant
            val periodTypePlural = getPromoPeriodPluralsRes(subscription)

            resources.getQuantityString(
                periodTypePlural,
                subscription.period,
                resources.getQuantityString(periodQuantityPlural, periodDays, periodDays),
                MoneyFormatter.formatAmount(subscription.amount),
                subscription.period
            )
        }

        SubscriptionType.PLAIN_DISCOUNT, SubscriptionType.PROMO_DATE -> {

            // UNKNOWN falls back to the year resource. For MONTH, the 12-month check runs before
            // the greater-than-1 check, so a period of 12 gets the _12 variant.
            var withDateRes: Int

            when (subscription.periodType) {
                PaymentInfoPeriodType.UNKNOWN -> withDateRes = R.plurals.plurals_year_with_date
                PaymentInfoPeriodType.DAY -> {
                    withDateRes =
                        if (subscription.period > 1) R.plurals.plurals_day_with_date_more_than_1 else R.plurals.plurals_day_with_date
                }

                PaymentInfoPeriodType.WEEK -> {
                    withDateRes =
                        if (subscription.period > 1) R.plurals.plurals_week_with_date_more_than_1 else R.plurals.plurals_week_with_date
                }

                PaymentInfoPeriodType.MONTH -> {
                    withDateRes = if (isTwelveMonths(subscription.period, subscription.periodType)) {
                        R.plurals.plurals_month_with_date_12
                    } else if (subscription.period > 1) {
                        R.plurals.plurals_month_with_date_more_than_1
                    } else {
                        R.plurals.plurals_month_with_date
                    }
                }

                PaymentInfoPeriodType.YEAR -> {
                    withDateRes =
                        if (subscription.period > 1) R.plurals.plurals_year_with_date_more_than_1 else R.plurals.plurals_year_with_date
                }
            }

            // The promo end date takes priority over the next payment date. SimpleDateFormat.parse
            // throws ParseException when the text does not match yyyy-MM-dd.
            val paymentDai =
                subscription.promo?.endDate ?: subscription.nextPaymentDate
            val date: Date =
                SimpleDateFormat("yyyy-MM-dd").parse(paymentDai)

            resources.getQuantityString(
                withDateRes,
                subscription.period,
                SimpleDateFormat("dd.MM.yyyy").apply { isLenient = false }.format(date),
                MoneyFormatter.formatAmount(subscription.amount),
                subscription.period
            )
        }
    }
}

/**
 * True only for MONTH with a period of exactly 12. A WEEK or YEAR period of 12 returns false.
 */
fun isTwelveMonths(period: Int, periodType: PaymentInfoPeriodType): Boolean {
    return periodType == PaymentInfoPeriodType.MONTH && period == 12
}
