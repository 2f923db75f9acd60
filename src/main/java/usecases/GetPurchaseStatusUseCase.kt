package usecases

import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.domain.entity.OrderStatus

interface GetPurchaseStatusUseCase {
    suspend fun fetchOrderStatus(source: OrderSource, orderId: String): Result<OrderStatus>
}
