package ru.jalnotro.product.domain.usecase

import api.PaymentsApi
import app.mapper.toUserPurchase
import domain.GetUserPurchasesUseCase
import ru.jalnotro.core.domain.entity.UserPurchase
import ru.jalnotro.network.domain.SafeLauncherImpl

/**
 * Fetches the list of purchases for the current user.
 */
class GetUserPurchasesUseCaseImpl(
    private val purchasePrivateApi: PaymentsApi,
    private val safeLauncher: SafeLauncherImpl
) : GetUserPurchasesUseCase {

    override suspend fun fetchUserPurchases(): Result<List<UserPurchase>> {
        // A failed request returns a failed Result, while an item that cannot be mapped only makes
        // the list shorter.
        return safeLauncher.runSuspendCatching {
            // Purchases that fail to map are skipped
            purchasePrivateApi.getPayments().mapNotNull { runCatching { it.toUserPurchase() }.getOrNull() }
        }
    }

}
