/*
 * Builds SubscriptionPayArguments for the pay flow, either from SubscriptionData or from an active
 * A-Plus plan. For A-Plus data, the name and icon helpers return the built-in app name and icon
 * resources; otherwise they return the application's own name and icon URL. The SubscriptionData
 * mapper reuses these helpers. The plan mapper always uses the Store source, the APlus order type
 * and the built-in name and icon, and it derives the action, trial start and status from the plan.
 */
package app.subscription.mapper

import account.AccountProfileIds
import aplus.APlusActivePlan
import java.util.Calendar
import java.util.Date
import ru.jalnotro.R
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.core.domain.entity.aplus.APlusSubscriptionStatus
import ru.jalnotro.core.domain.entity.subscription.BillingCycle
import ru.jalnotro.core.domain.entity.subscription.SubscriptionData
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.core.domain.entity.subscription.SubscriptionStatus
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.PayActionArgument
import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.SubscriptionPayArguments
import ru.jalnotro.views.presentation.entity.AppIconValue

/**
 * A non-APlus record with no application gets an empty name string.
 */
internal fun SubscriptionData.appName(): StringValue = if(type == SubscriptionDataType.APlus)
    StringValue.Res(R.string.common_app_name)
else
    StringValue.Str(application?.name ?: "")

internal fun SubscriptionData.appIcon(): AppIconValue = if(type == SubscriptionDataType.APlus)
    AppIconValue.Res(R.drawable.ic_jalnotro_icon)
else AppIconValue.Url(application?.iconUrl)

/**
 * Trial days, price and start are passed only when promotion is null, so a promoted subscription
 * carries no trial terms. A missing next payment date becomes the current time, and a missing
 * application gives an empty app id.
 */
internal fun SubscriptionData.asSubscriptionPayArguments(
    source: OrderSource,
    action: PayActionArgument,
    screenName: ScreenName,
    userAccount: AccountProfileIds?,
): SubscriptionPayArguments = SubscriptionPayArguments(
    source = source,
    action = action,
    appId = application?.id ?: "",
    subscriptionId = subscriptionId,
    orderId = orderId,
    subscriptionName = name,
    billingCycle = billingCycleType,
    startDate = nextPaymentDate ?: Date(),
    appIcon = appIcon(),
    appName = appName(),
    price = price,
    currency = currency,
    advantages = advantages,
    trialDays = trial?.days?.takeIf { promotion == null },
    trialPrice = trial?.price?.takeIf { promotion == null },
    trialStartPayment = trial?.startFrom?.takeIf { promotion == null },
    subscriptionStatus = status,
    obfuscatedAccountId = userAccount?.obfuscatedAccountId,
    obfuscatedProfileId = userAccount?.obfuscatedProfileId,
    orderType = if (type == SubscriptionDataType.APlus) OrderType.APlus else OrderType.Subscription,
    type = type,
    screenName = screenName,
    promotion = promotion,
)

/**
 * The action is NEW when orderId is empty and PAY otherwise, and a null billing cycle becomes
 * BillingCycle.Day(0). Trial days are kept only while isTrialUsed is false, and trial price is
 * always null.
 */
internal fun APlusActivePlan.asPayArguments(
    screenName: ScreenName,
): SubscriptionPayArguments = SubscriptionPayArguments(
    source = OrderSource.Store,
    action = if (orderId.isEmpty()) PayActionArgument.NEW else PayActionArgument.PAY,
    subscriptionId = subscriptionId,
    orderId = orderId,
    subscriptionName = subscriptionName,
    billingCycle = billingCycle ?: BillingCycle.Day(0),
    startDate = Date(),
    appIcon = AppIconValue.Res(R.drawable.ic_jalnotro_icon),
    appName = StringValue.Res(R.string.common_app_name),
    price = price,
    currency = currency,
    advantages = advantages,
    isActivePlan = true,
    trialDays = trialDays.takeIf { !isTrialUsed },
    trialPrice = null,
    trialStartPayment = trialDays.takeIf { !isTrialUsed }?.let { days ->
        val c = Calendar.getInstance()
        c.time = Date()
        // The trial start is now plus the trial days, so 7 unused trial days put the first payment
        // one week ahead; DAY_OF_YEAR addition rolls over into the next year when needed.
        c.add(Calendar.DAY_OF_YEAR, days)
        c.time
    },
    subscriptionStatus = when(subscriptionStatus) {
        // Only SUSPENDED and SUBSCRIBED map to Suspended and Active; every other plan status
        // becomes Disabled.
        APlusSubscriptionStatus.SUSPENDED -> SubscriptionStatus.Suspended
        APlusSubscriptionStatus.SUBSCRIBED -> SubscriptionStatus.Active
        else -> SubscriptionStatus.Disabled
    },
    promotion = null,
    orderType = OrderType.APlus,
    type = SubscriptionDataType.APlus,
    screenName = screenName,
)
