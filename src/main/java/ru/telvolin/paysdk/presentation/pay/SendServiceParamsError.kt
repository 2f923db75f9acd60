/*
 * Reports a failed service parameters send only to analytics, with the message built from the
 * exception's pay error; no UI state changes.
 */
package ru.telvolin.paysdk.presentation.pay

import ru.telvolin.paysdkcore.domain.exception.PaySdkException
import util.getErrorMessage

internal class SendServiceParamsError(
    private val viewModel: PayFragmentViewModelImpl
) : (PaySdkException) -> Unit {

    override fun invoke(exception: PaySdkException) {
        viewModel.analytics.onServiceParamsError(exception.payError.getErrorMessage())
    }

}
