/*
 * Holds everything the subscription pay screen is opened with as one Parcelable value that can
 * travel in a navigation Bundle. Only source, action, type, screenName and promotion must be
 * passed, and promotion may still be null. Every other property has a default, and the nullable
 * ones use null for an absent value, such as no trial or no advantages list.
 */
package ru.jalnotro.main.feature.subscriptions.flow.pay.entity

import android.os.Parcelable
import java.math.BigDecimal
import java.util.Date
import kotlinx.parcelize.Parcelize
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.core.domain.entity.Promotion
import ru.jalnotro.core.domain.entity.subscription.BillingCycle
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.core.domain.entity.subscription.SubscriptionStatus
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.presentation.entity.AppIconValue

/**
 * Parcelize supplies the Parcel code, so every property type has to be one it can write. The
 * default Date() for startDate is taken each time an instance is built, not once.
 */
@Parcelize
data class SubscriptionPayArguments(
    val source: OrderSource,
    val action: PayActionArgument,
    val appId: String = "",
    val subscriptionId: String = "",
    val orderId: String = "",
    val subscriptionName: String = "",
    val billingCycle: BillingCycle = BillingCycle.Day(0),
    val startDate: Date = Date(),
    val appIcon: AppIconValue? = null,
    val appName: StringValue = StringValue.Str(""),
    val price: BigDecimal = BigDecimal.ZERO,
    val currency: String = "",
    val advantages: List<String>? = null,
    val isAdvantagesExpandedOnOpen: Boolean = false,
    val isActivePlan: Boolean = false,
    val trialDays: Int? = null,
    val trialPrice: BigDecimal? = null,
    val trialStartPayment: Date? = null,
    val subscriptionStatus: SubscriptionStatus? = null,
    val obfuscatedAccountId: String? = null,
    val obfuscatedProfileId: String? = null,
    val orderType: OrderType = OrderType.Subscription,
    val type: SubscriptionDataType,
    val screenName: ScreenName,
    val promotion: Promotion?
) : Parcelable
