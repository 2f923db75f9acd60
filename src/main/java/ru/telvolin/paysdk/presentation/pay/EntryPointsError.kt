/*
 * When loading entry points fails, the cashback state falls back to the shared zero balance and
 * the wallet binding is marked as unavailable.
 */
package ru.telvolin.paysdk.presentation.pay

import app.payment.AvailabilityState
import app.payment.Balance
import ru.telvolin.paysdkcore.domain.exception.PaySdkException

internal class EntryPointsError(
    private val viewModel: PayFragmentViewModelImpl
) : (PaySdkException) -> Unit {

    override fun invoke(exception: PaySdkException) {
        viewModel.cashbackState.value = Balance.ZeroBalance.zero
        viewModel.walletBinding.value = AvailabilityState.Unavailable.instance
    }

}
