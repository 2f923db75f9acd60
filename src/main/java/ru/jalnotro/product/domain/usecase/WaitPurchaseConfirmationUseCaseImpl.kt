/*
 * Polls an order's status until it settles and returns the outcome as a Result. On each check,
 * Completed succeeds and sends an in-app purchase analytics event for SDK orders; Created and
 * early Error statuses wait and check again; any other status fails with a PaymentErrorException
 * carrying that status. A failed fetch is retried unless it is an order-not-found API error, which
 * fails at once with Unknown status. Running out of attempts also fails with Unknown.
 */
package ru.jalnotro.product.domain.usecase

import app.action.createEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import logging.AppLogger
import payments.WaitPurchaseConfirmationUseCase
import ru.jalnotro.analytics.domain.usecase.ErrorTrackingUseCase
import ru.jalnotro.core.data.entity.ApiErrorCode
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.domain.entity.OrderStatus
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework
import ru.jalnotro.core.domain.entity.exception.ApiException
import ru.jalnotro.core.domain.entity.exception.PaymentErrorException
import ru.jalnotro.purchase.domain.usecase.GetPurchaseStatusUseCaseImpl
import usecases.GetPurchaseStatusUseCase

class WaitPurchaseConfirmationUseCaseImpl(
    getPurchaseStatusUseCase: GetPurchaseStatusUseCaseImpl,
    private val recordPurchaseCompleteUseCase: ErrorTrackingUseCase,
) : WaitPurchaseConfirmationUseCase {

    private val getPurchaseStatusUseCase: GetPurchaseStatusUseCase = getPurchaseStatusUseCase

    override suspend fun invoke(
        orderSource: OrderSource,
        orderId: String,
        paymentId: String,
    ): Result<Unit> {
        val maxAttempts = 5
        // An error status is only retried while more than three attempts remain
        val mustRetryError: (Int) -> Boolean = { attempt -> attempt > 3 }
        // attempt counts down from 5 to 0, which gives six checks. waitSeconds doubles before each
        // wait, so the waits are 2, 4, 8, 16, 32 and 64 seconds.
        var attempt = maxAttempts
        var waitSeconds = 1
        while (attempt >= 0) {
            // yield lets a cancelled caller stop the loop before another request is made.
            yield()
            val orderStatusResult = getPurchaseStatusUseCase.fetchOrderStatus(orderSource, orderId)
            if (orderStatusResult.isSuccess) {
                val status = orderStatusResult.getOrThrow()
                // Error on the first two checks (attempt 5 and 4) is logged and checked again;
                // from attempt 3 onward it falls through to the failure branch below.
                if (status == OrderStatus.Error && mustRetryError(attempt)) {
                    AppLogger.log("WaitPurchaseConfirmationUseCase $status $attempt")
                } else if (status == OrderStatus.Completed) {
                    if (orderSource == OrderSource.Sdk) {
                        // The analytics event goes through the tracking use case's
                        // analyticsManager, and only for Sdk orders.
                        recordPurchaseCompleteUseCase.analyticsManager.handle(
                            AnalyticsEventName.IN_APP_BOUGHT.createEvent(
                                frameworks = listOf(AnalyticsFramework.APPS_FLAYER),
                            )
                        )
                    }
                    return Result.success(Unit)
                } else if (status != OrderStatus.Created) {
                    return Result.failure(PaymentErrorException(status))
                }
            }
            // Reached after a Created status or a retried Error, where this is null, or after a
            // failed fetch.
            val error = orderStatusResult.exceptionOrNull()
            if (error is ApiException && error.error?.code == ApiErrorCode.ORDER_NOT_FOUND.code) {
                return Result.failure(PaymentErrorException(OrderStatus.Unknown))
            }
            attempt--
            // Exponential backoff between status checks
            waitSeconds = waitSeconds * 2
            delay(1_000L * waitSeconds)
        }
        return Result.failure(PaymentErrorException(OrderStatus.Unknown))
    }
}
