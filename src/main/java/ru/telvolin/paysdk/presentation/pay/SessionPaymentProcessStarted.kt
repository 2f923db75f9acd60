/*
 * When the session payment subscription starts, the view model shows the refill loading state and
 * starts its 3DS timer.
 */
package ru.telvolin.paysdk.presentation.pay

import subscription.SubscriptionHandle

internal class SessionPaymentProcessStarted(
    private val viewModel: PayFragmentViewModelImpl
) : (SubscriptionHandle) -> Unit {

    override fun invoke(handle: SubscriptionHandle) {
        viewModel.refillLoading.value = true
        viewModel.start3DSTimer()
    }

}
