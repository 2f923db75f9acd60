package domain

import ru.jalnotro.core.domain.entity.UserPurchase

interface GetUserPurchasesUseCase {
    suspend fun fetchUserPurchases(): Result<List<UserPurchase>>
}
