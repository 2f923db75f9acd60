/*
 * Builds a PurchaseOrder for an item, reusing a caller-supplied order id or otherwise creating an
 * order remotely. When no id is given, Store orders go through api and every other source through
 * sdkApi, both with the same request built from type, item id and the two user parameters. The
 * work runs inside safeLauncher.runSuspendCatching, which produces the Result.
 */
package ru.jalnotro.purchase.domain.usecase

import app.session2.PaymentPrivateApi
import app.session2.SdkPaymentPrivateApi
import usecases.GetPurchaseOrderUseCase
import purchase.network.CreateOrderRequest
import purchase.network.PurchaseUserParamsRequest
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.core.domain.entity.PurchaseOrder
import ru.jalnotro.network.domain.SafeLauncherImpl

class GetPurchaseOrderUseCaseImpl(
    private val safeLauncher: SafeLauncherImpl,
    private val api: PaymentPrivateApi,
    private val sdkApi: SdkPaymentPrivateApi,
) : GetPurchaseOrderUseCase {

    override suspend fun getPurchaseOrder(
        source: OrderSource,
        type: OrderType,
        itemId: String,
        orderId: String?,
        sdkOrderId: String?,
        obfuscatedAccountId: String?,
        obfuscatedProfileId: String?
    ): Result<PurchaseOrder> = safeLauncher.runSuspendCatching {
        // A non-null orderId short-circuits the elvis and no network call happens; for example,
        // orderId "A1" yields "A1" for any source.
        val handledOrderId = orderId ?: if (source == OrderSource.Store) {
            api.createOrder(
                CreateOrderRequest(
                    type = type.toRemoteName(),
                    itemId = itemId,
                    purchaseUserParamsRequest = PurchaseUserParamsRequest(obfuscatedAccountId, obfuscatedProfileId)
                )
            )
        } else {
            sdkApi.createOrder(
                CreateOrderRequest(
                    type = type.toRemoteName(),
                    itemId = itemId,
                    purchaseUserParamsRequest = PurchaseUserParamsRequest(obfuscatedAccountId, obfuscatedProfileId),
                )
            )
        }.orderId

        // A null sdkOrderId is stored as an empty string, so the order never holds null there.
        PurchaseOrder(
            source = source,
            sdkOrderId = sdkOrderId.orEmpty(),
            orderId = handledOrderId,
            orderType = type,
        )
    }
}
