/*
 * Handles a PaySdkException from a preset-service start: it reports the error, then clears the
 * session and either closes the SDK for a fatal error or, for a non-fatal one, logs it, posts it
 * to the view model and opens the fallback screen.
 */
package ru.telvolin.paysdk.presentation.init

import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.ext.ErrorReporter
import ru.telvolin.paysdkcore.domain.exception.PaySdkException

internal class PresettedServiceErrorHandler(private val viewModel: SimpleInitFragmentViewModelImpl) : (PaySdkException) -> Unit {

    override fun invoke(error: PaySdkException) {
        // with(viewModel) gives access to the view model's internal analyticsUseCase and its
        // presetErrorEvent.
        with(viewModel) {
            ErrorReporter.report(error)
            if (error.errorModel.errorIsFatal) {
                MTSPaySdk.session.clear()
                MTSPaySdk.navigator().closeSdk()
            } else {
                analyticsUseCase.sendErrorMessage(ErrorReporter.toMessage(error.errorModel))
                presetErrorEvent.value = error.errorModel
                MTSPaySdk.session.clear()
                MTSPaySdk.navigator().openFallback()
            }
        }
    }
}
