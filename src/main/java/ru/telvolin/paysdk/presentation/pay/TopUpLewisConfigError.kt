/*
 * On a failed config load, the shared top-up state's config is set to null, so later readers of
 * that state find no config.
 */
package ru.telvolin.paysdk.presentation.pay

import ru.telvolin.paysdkcore.domain.exception.PaySdkException

internal class TopUpLewisConfigError(
    private val viewModel: PayFragmentViewModelImpl
) : (PaySdkException) -> Unit {

    override fun invoke(exception: PaySdkException) {
        viewModel.shareData.getTopUpLewisState().setTopUpLewisConfig(null)
    }

}
