package domain

import kotlinx.coroutines.flow.Flow
import ru.jalnotro.core.domain.entity.UserPurchase

interface GetUserPurchaseByIdUseCase {
    fun getUserPurchaseById(purchaseId: String): Flow<UserPurchase?>
}
