/*
 * Fetches an order's status from one of two payment APIs, chosen by the order source, and maps the
 * response status onto the domain OrderStatus. The whole lookup and mapping run inside
 * safeLauncher.runSuspendCatching, which produces the Result handed back to the caller.
 */
package ru.jalnotro.purchase.domain.usecase

import app.session2.PaymentPrivateApi
import app.session2.SdkPaymentPrivateApi
import usecases.GetPurchaseStatusUseCase
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.domain.entity.OrderStatus
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.purchase.data.entity.OrderStatusResponse

class GetPurchaseStatusUseCaseImpl(
    private val safeLauncher: SafeLauncherImpl,

    private val api: PaymentPrivateApi,

    private val sdkPaymentPrivateApi: SdkPaymentPrivateApi,
) : GetPurchaseStatusUseCase {

    override suspend fun fetchOrderStatus(
        source: OrderSource,
        orderId: String,
    ): Result<OrderStatus> = safeLauncher.runSuspendCatching {
        when (
            val status = when (source) {
                // Only OrderSource.Store is sent to the store API; every other source value goes
                // to the SDK endpoint.
                OrderSource.Store -> api.getOrderStatus(orderId).status
                else -> sdkPaymentPrivateApi.getOrderStatus(orderId).status
            }
        ) {
            OrderStatusResponse.Created -> OrderStatus.Created
            OrderStatusResponse.Completed -> OrderStatus.Completed
            OrderStatusResponse.Refunded -> OrderStatus.Refunded
            OrderStatusResponse.Error -> OrderStatus.Error
            // A missing or unrecognised status maps to Unknown
            else -> OrderStatus.Unknown
        }
    }
}
