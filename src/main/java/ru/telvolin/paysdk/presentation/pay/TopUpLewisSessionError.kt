/*
 * Handles a failed top-up session. ERROR_SUCCESS_BALANCE_MONEY_RETURN starts the refill payment
 * process without a metric, while any other error is reported as a metric, handled, and ends the
 * loading.
 */
package ru.telvolin.paysdk.presentation.pay

import ru.telvolin.paysdkcore.data.contracts.ErrorType
import ru.telvolin.paysdkcore.domain.exception.PaySdkException
import util.sendExceptionMetric

internal class TopUpLewisSessionError(
    private val viewModel: PayFragmentViewModelImpl
) : (PaySdkException) -> Unit {

    override fun invoke(exception: PaySdkException) {
        if (exception.payError.errorType == ErrorType.ERROR_SUCCESS_BALANCE_MONEY_RETURN) {
            viewModel.startRefillPaymentProcess()
        } else {
            exception.sendExceptionMetric()
            viewModel.handlePaymentError(exception.payError)
            viewModel.refillLoading.value = false
        }
    }

}
