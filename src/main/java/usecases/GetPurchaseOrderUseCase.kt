package usecases

import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.core.domain.entity.PurchaseOrder

interface GetPurchaseOrderUseCase {
    suspend fun getPurchaseOrder(source: OrderSource, type: OrderType, itemId: String, orderId: String?, sdkOrderId: String?, obfuscatedAccountId: String?, obfuscatedProfileId: String? ): Result<PurchaseOrder>
}
