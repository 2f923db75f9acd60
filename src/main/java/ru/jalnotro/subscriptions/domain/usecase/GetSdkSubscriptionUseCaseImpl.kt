/*
 * Looks up one subscription for an app and turns it into a SubscriptionData. It fetches the app's
 * subscription list through SubscriptionsApi inside safeLauncher.runSuspendCatching, and the
 * method returns whatever Result that call produces. It then copies the catalog fields and fills
 * the rest with fixed values.
 */
package ru.jalnotro.subscriptions.domain.usecase

import java.math.BigDecimal
import java.util.Date
import app.domain.promotion.toPromotion
import app.subscriptions.mapping.toBillingCycle
import app.subscriptions.mapping.toTrialData
import app.subscriptions2.SubscriptionsApi
import ru.jalnotro.core.domain.SafeLauncher
import ru.jalnotro.core.domain.entity.subscription.SubscriptionApplication
import ru.jalnotro.core.domain.entity.subscription.SubscriptionData
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.core.domain.entity.subscription.SubscriptionStatus
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecases.GetSdkSubscriptionUseCase
import app.util.isTrueValue

internal class GetSdkSubscriptionUseCaseImpl(
    safeLauncher: SafeLauncherImpl,
    private val api: SubscriptionsApi,
) : GetSdkSubscriptionUseCase {

    /**
     * The constructor takes SafeLauncherImpl, but this field is typed as the SafeLauncher
     * interface, so the method body can only use interface members.
     */
    private val safeLauncher: SafeLauncher = safeLauncher

    /**
     * Returns a successful null when nothing matches. A match yields a filled SubscriptionData.
     */
    override suspend fun getSdkSubscription(appId: String, subscriptionId: String): Result<SubscriptionData?> {
        return safeLauncher.runSuspendCatching {
            // The whole list for appId is fetched on every call, and there is no caching here.
            val subscriptions = api.getSubscriptions(appId)
            // If several entries share the id, the first one wins. No match exits only the lambda
            // through its label, so the result is a success holding null, not a failure.
            val subscription = subscriptions.firstOrNull { it.id == subscriptionId } ?: return@runSuspendCatching null

            // A null billing cycle also ends with a successful null. Order fields get fixed
            // values: empty order id and number, status Disabled, zero amount. The listed next
            // payment amount goes to nextPaymentAmount.
            SubscriptionData(
                orderId = "",
                subscriptionId = subscription.id,
                name = subscription.name,
                advantages = subscription.advantages,
                billingCycleType = subscription.toBillingCycle() ?: return@runSuspendCatching null,
                price = subscription.price,
                trial = subscription.toTrialData(),
                comment = null,
                application = subscription.application?.let {
                    // The application is copied field by field only when present. A null
                    // application stays null.
                    SubscriptionApplication(
                        id = it.id,
                        packageName = it.packageName,
                        name = it.name,
                        iconUrl = it.iconUrl,
                    )
                },
                lastPaymentDate = Date(),
                status = SubscriptionStatus.Disabled,
                nextPaymentDate = null,
                orderNumber = "",
                currency = "₽",
                promotion = subscription.promotion?.toPromotion(),
                amount = BigDecimal.ZERO,
                isTest = subscription.isTest.isTrueValue(),
                type = SubscriptionDataType.Subscription,
                nextPaymentAmount = subscription.nextPaymentAmount
            )
        }
    }
}
