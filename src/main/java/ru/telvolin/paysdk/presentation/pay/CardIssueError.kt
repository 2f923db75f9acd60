/*
 * Clears the view model's promo value whenever a card issue call fails, whatever the exception
 * says.
 */
package ru.telvolin.paysdk.presentation.pay

import ru.telvolin.paysdkcore.domain.exception.PaySdkException

internal class CardIssueError(
    private val viewModel: PayFragmentViewModelImpl
) : (PaySdkException) -> Unit {

    override fun invoke(exception: PaySdkException) {
        viewModel.promo.value = null
    }

}
