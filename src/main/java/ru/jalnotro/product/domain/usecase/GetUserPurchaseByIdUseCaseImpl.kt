package ru.jalnotro.product.domain.usecase

import api.PaymentsApi
import app.mapper.toUserPurchase
import domain.GetUserPurchaseByIdUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.core.domain.entity.UserPurchase

/**
 * Fetches a single UserPurchase by id.
 */
class GetUserPurchaseByIdUseCaseImpl(
    private val purchasePrivateApi: PaymentsApi,
    private val safeLauncher: SafeRunner
) : GetUserPurchaseByIdUseCase {

    override fun getUserPurchaseById(purchaseId: String): Flow<UserPurchase?> = flow {
        val result = safeLauncher.runSuspendCatching {
            purchasePrivateApi.getPayment(id = purchaseId).toUserPurchase()
        }
        // A failed lookup becomes null here, so collectors cannot tell an error from a missing
        // purchase. The flow emits exactly one value each time it is collected.
        emit(result.getOrNull())
    }.catch {
        // Any error in the flow is reported as a missing purchase
        emit(null)
    }

}
