/*
 * Opens a payment session for an existing order and pairs it with an identity token. One of three
 * backends creates the session: a subscription-specific API for suspended Store subscriptions, api
 * for other Store orders, and sdkApi for every other source. The response's environment sets the
 * test flag, which also decides what happens when a fetched token fails validation. The work runs
 * inside safeLauncher.runSuspendCatching.
 */
package ru.jalnotro.purchase.domain.usecase

import app.session2.PaymentPrivateApi
import app.session2.SdkPaymentPrivateApi
import usecases.GetPurchaseSessionUseCase
import purchase.network.CreateSessionRequest
import subscription.SubscriptionApis
import ru.jalnotro.auth.common.domain.usecase.GetSsoIdTokenUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.GetTestSsoIdTokenUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.ValidateOpenIdTokenUseCaseImpl
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.core.domain.entity.PurchaseSession
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.core.domain.entity.subscription.SubscriptionStatus
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.purchase.data.entity.AcquirerEnvironmentResponse

class GetPurchaseSessionUseCaseImpl(
    private val paymentSubscriptionApiFactory: SubscriptionApis,
    private val api: PaymentPrivateApi,
    private val sdkApi: SdkPaymentPrivateApi,
    private val safeLauncher: SafeLauncherImpl,
    private val getSsoIdTokenUseCase: GetSsoIdTokenUseCaseImpl,
    private val getTestSsoIdTokenUseCase: GetTestSsoIdTokenUseCaseImpl,
    private val validateOpenIdTokenUseCase: ValidateOpenIdTokenUseCaseImpl,
) : GetPurchaseSessionUseCase {

    suspend fun getPurchaseSession(
        source: OrderSource,
        orderId: String,
        paymentType: String,
        orderType: OrderType?,
        subscriptionStatus: SubscriptionStatus?,
        subscriptionId: String?
    ): Result<PurchaseSession> = safeLauncher.runSuspendCatching {

        // Branch order matters because the plain Store branch would otherwise catch every Store
        // order. If any of the first branch's four conditions fails, a Store order falls through
        // to api.createSession.
        val createSessionResponse = when {
            source == OrderSource.Store
                    && subscriptionStatus == SubscriptionStatus.Suspended
                    && subscriptionId != null
                    && orderType != null -> {
                // Only the two subscription-like order types have a subscription data type
                val dataType = when (orderType.ordinal) {
                    2 -> SubscriptionDataType.Subscription
                    3 -> SubscriptionDataType.APlus
                    else -> throw IllegalStateException("Cannot map $orderType to SubscriptionDataType")
                }
                // A data type with no entry in apis throws IllegalArgumentException, which ends
                // the block before any session is created.
                val subscriptionApi = paymentSubscriptionApiFactory.apis[dataType]
                    ?: throw IllegalArgumentException("Invalid type $dataType")
                subscriptionApi.createSessionSuspendSubscription(orderId, subscriptionId)
            }

            source == OrderSource.Store -> {
                api.createSession(
                    CreateSessionRequest(
                        orderId = orderId,
                        paymentType = paymentType
                    )
                )
            }

            else -> {
                sdkApi.createSession(
                    CreateSessionRequest(
                        orderId = orderId,
                        paymentType = paymentType
                    )
                )
            }
        }

        val isTest = createSessionResponse.environment == AcquirerEnvironmentResponse.Stage
        // Any exception from fetching the token is turned into null, so a missing token never
        // fails the session.
        val ssoIdToken = runCatching { getSsoIdTokenUseCase.getSsoIdToken() }.getOrNull()
        // The first match wins. A null token stays null even on Stage, and a valid token is kept.
        // An invalid token is replaced only when isTest is true and is dropped otherwise.
        val validatedToken = when {
            ssoIdToken == null -> null
            validateOpenIdTokenUseCase.validateOpenIdToken(ssoIdToken) -> ssoIdToken
            // Stage environment falls back to the fixed test token
            isTest -> "token70001112233"
            else -> null
        }

        PurchaseSession(
            isTest = isTest,
            sessionId = createSessionResponse.sessionId.orEmpty(),
            ssoIdToken = validatedToken,
            paymentType = paymentType,
            purchaseId = createSessionResponse.id,
        )
    }
}
