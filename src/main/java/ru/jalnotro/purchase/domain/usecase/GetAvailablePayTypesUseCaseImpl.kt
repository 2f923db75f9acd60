package ru.jalnotro.purchase.domain.usecase

import app.model4.PayTypeEntity
import app.session2.PaymentPrivateApi
import app.session2.SdkPaymentPrivateApi
import kotlin.Result
import usecase.AvailablePayTypesUseCase
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.network.domain.SafeLauncherImpl

// Loads pay types from the endpoint that matches the order source.
class GetAvailablePayTypesUseCaseImpl(
    safeLauncher: SafeLauncherImpl,
    private val mobile: PaymentPrivateApi,
    private val sdk: SdkPaymentPrivateApi,
) : AvailablePayTypesUseCase {

    private val safeLauncher: SafeRunner = safeLauncher

    override suspend fun getAvailablePayTypes(source: OrderSource): Result<List<PayTypeEntity>> =
        safeLauncher.runSuspendCatching {
            // Only OrderSource.Store uses the mobile endpoint; every other source, including any
            // added later, goes to the SDK endpoint.
            val response = if (source == OrderSource.Store) mobile.getPayTypes() else sdk.getSdkPayTypes()
            // Keeps only kind, title and icon, in the response's order.
            response.map { PayTypeEntity(it.kind, it.title, it.icon) }
        }
}
