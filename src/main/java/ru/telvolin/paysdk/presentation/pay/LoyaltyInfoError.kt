/*
 * On a loyalty info failure, only the cashback state is reset, to the same zero balance that the
 * entry points error uses.
 */
package ru.telvolin.paysdk.presentation.pay

import app.payment.Balance
import ru.telvolin.paysdkcore.domain.exception.PaySdkException

internal class LoyaltyInfoError(
    private val viewModel: PayFragmentViewModelImpl
) : (PaySdkException) -> Unit {

    override fun invoke(exception: PaySdkException) {
        viewModel.cashbackState.value = Balance.ZeroBalance.zero
    }

}
