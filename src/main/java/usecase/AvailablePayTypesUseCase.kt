package usecase

import app.model4.PayTypeEntity
import kotlin.Result
import ru.jalnotro.core.data.entity.OrderSource

interface AvailablePayTypesUseCase {
    suspend fun getAvailablePayTypes(source: OrderSource): Result<List<PayTypeEntity>>
}
