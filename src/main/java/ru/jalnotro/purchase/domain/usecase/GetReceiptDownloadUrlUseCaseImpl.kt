/*
 * Looks up an order's receipt through the payment API and returns only its download URL, wrapped
 * in the Result that safeLauncher.runSuspendCatching produces.
 */
package ru.jalnotro.purchase.domain.usecase

import app.session2.PaymentPrivateApi
import usecases.GetReceiptDownloadUrlUseCase
import ru.jalnotro.network.domain.SafeLauncherImpl

class GetReceiptDownloadUrlUseCaseImpl(
    private val safeLauncher: SafeLauncherImpl,

    private val paymentPrivateApi: PaymentPrivateApi,
) : GetReceiptDownloadUrlUseCase {

    override suspend fun getReceiptDownloadUrl(
        orderId: String
    ): Result<String> = safeLauncher.runSuspendCatching {
        paymentPrivateApi.getReceipt(orderId = orderId).downloadUrl
    }
}
