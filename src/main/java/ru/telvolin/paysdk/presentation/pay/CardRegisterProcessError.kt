/*
 * Handles a failed card registration: the exception is always sent as a metric first. Then a fatal
 * pay error resets the whole SDK state, and any other error goes to handlePaymentError.
 */
package ru.telvolin.paysdk.presentation.pay

import ru.telvolin.paysdkcore.domain.exception.PaySdkException
import util.sendExceptionMetric

internal class CardRegisterProcessError(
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
