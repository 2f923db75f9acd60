package payments

import ru.jalnotro.core.data.entity.OrderSource

interface WaitPurchaseConfirmationUseCase {
    suspend fun invoke(orderSource: OrderSource, orderId: String, paymentId: String): Result<Unit>
}
