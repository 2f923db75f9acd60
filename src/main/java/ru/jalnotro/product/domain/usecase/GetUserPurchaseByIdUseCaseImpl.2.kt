package ru.jalnotro.product.domain.usecase

import api.PaymentsApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import productusecase.GetUserPurchaseByIdUseCase
import ru.jalnotro.network.domain.SafeLauncherImpl

class GetUserPurchaseByIdUseCaseImpl(
    private val purchasePrivateApi: PaymentsApi,
    private val safeLauncher: SafeLauncherImpl,
) : GetUserPurchaseByIdUseCase {

    /**
     * Each collection fetches the purchase again and emits a single value.
     */
    override fun invoke(purchaseId: String) = flow {
        emit(
            safeLauncher.launch {
                purchasePrivateApi.getPurchaseById(purchaseId).toPresentation()
            },
        )
    }
        .catch { cause -> emit(PurchaseModel.defaultWithLoadingFailed(cause)) }
}
