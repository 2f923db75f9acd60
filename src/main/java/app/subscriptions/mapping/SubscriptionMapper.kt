/*
 * Maps a SubscriptionResponse to the domain SubscriptionData, using the subscription block when
 * present and otherwise the A+ plan block. The order, date and status fields come from the outer
 * response, while name, price, cycle, trial and promotion come from the chosen block. The result
 * is null when neither block is present, the billing cycle type is not one of the known ones, or
 * the status is missing. Small helpers convert a block's billing cycle and trial fields.
 */
package app.subscriptions.mapping

import app.domain.promotion.parseDate
import app.domain.promotion.toPromotion
import app.subscriptions.dto.SubscriptionDataResponse
import app.subscriptions.dto.SubscriptionResponse
import app.util.isTrueValue
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import ru.jalnotro.core.data.entity.SubscriptionBillingCycleResponse
import ru.jalnotro.core.domain.entity.subscription.BillingCycle
import ru.jalnotro.core.domain.entity.subscription.SubscriptionApplication
import ru.jalnotro.core.domain.entity.subscription.SubscriptionData
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.core.domain.entity.subscription.SubscriptionStatus
import ru.jalnotro.core.domain.entity.subscription.TrialData
import ru.jalnotro.subscriptions.data.entity.SubscriptionStatusRemote

// A regular subscription takes precedence over the A+ plan.
fun SubscriptionResponse.toSubscriptionData(): SubscriptionData? {
    // Copied into locals so the null checks below smart-cast them for the builder calls.
    val subscription = subscription
    val aPlusPlan = aPlusPlan
    return when {
        subscription != null -> buildSubscriptionData(this, subscription, SubscriptionDataType.Subscription)
        aPlusPlan != null -> buildSubscriptionData(this, aPlusPlan, SubscriptionDataType.APlus)
        else -> null
    }
}

private fun buildSubscriptionData(
    response: SubscriptionResponse,
    data: SubscriptionDataResponse,
    type: SubscriptionDataType
): SubscriptionData? {
    // An unrecognised cycle type drops the whole mapping instead of producing partial data.
    val billingCycle = data.toBillingCycle() ?: return null
    return SubscriptionData(
        orderId = response.order.id,
        subscriptionId = data.id,
        name = data.name,
        advantages = data.advantages,
        billingCycleType = billingCycle,
        price = data.price,
        trial = data.toTrialData(),
        comment = data.comment,
        application = data.application?.let { SubscriptionApplication(it.id, it.packageName, it.name, it.iconUrl) },
        lastPaymentDate = response.lastPaymentDate?.let { it.parseDate() },
        status = when (response.status ?: return null) {
            // The when covers each remote status, and a null status has already made the builder
            // return null through the elvis.
            SubscriptionStatusRemote.ACTIVE -> SubscriptionStatus.Active
            SubscriptionStatusRemote.CANCELLED -> SubscriptionStatus.Cancelled
            SubscriptionStatusRemote.DISABLED -> SubscriptionStatus.Disabled
            SubscriptionStatusRemote.SUSPENDED -> SubscriptionStatus.Suspended
        },
        nextPaymentDate = response.nextPaymentDate?.let { it.parseDate() },
        orderNumber = response.order.number,
        currency = "₽",
        promotion = data.promotion?.let { it.toPromotion() },
        amount = response.order.amount ?: BigDecimal.ZERO,
        isTest = response.order.isTest.isTrueValue(),
        type = type,
        nextPaymentAmount = response.nextPaymentAmount
    )
}

/**
 * Day, week and month keep billingCycleLength unchanged; any other billingCycleType gives null,
 * which makes buildSubscriptionData return null.
 */
internal fun SubscriptionDataResponse.toBillingCycle(): BillingCycle? = when (billingCycleType) {
    SubscriptionBillingCycleResponse.DAY -> BillingCycle.Day(billingCycleLength)
    SubscriptionBillingCycleResponse.WEEK -> BillingCycle.Week(billingCycleLength)
    SubscriptionBillingCycleResponse.MONTH -> BillingCycle.Month(billingCycleLength)
    else -> null
}

/**
 * A trial exists only when both days and price are set; its start date is the parsed
 * billingCycleStarts, or the current time when that is null.
 */
internal fun SubscriptionDataResponse.toTrialData(): TrialData? {
    val days = trialPeriodDays
    val price = trialPeriodPrice
    return if (days == null || price == null) {
        null
    } else {
        val calendar = Calendar.getInstance()
        calendar.time = billingCycleStarts?.let { it.parseDate() } ?: Date()
        TrialData(days, price, calendar.time)
    }
}
