/*
 * Handles a failed session payment like a failed card registration. The exception is always sent
 * as a metric, then a fatal pay error resets the SDK state and any other error goes to
 * handlePaymentError.
 */
package ru.telvolin.paysdk.presentation.pay

import ru.telvolin.paysdkcore.domain.exception.PaySdkException
import util.sendExceptionMetric

internal class SessionPaymentProcessError(
    private val viewModel: PayFragmentViewModelImpl
) : (PaySdkException) -> Unit {

    override fun invoke(exception: PaySdkException) {
        exception.sendExceptionMetric()
        if (exception.payError.isErrorFatal) {
            viewModel.resetSdkState()
        } else {
            viewModel.handlePaymentError(exception.payError)
        }
    }

}
