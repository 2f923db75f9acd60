/*
 * Turns on the refill loading flag when the top-up session starts; TopUpLewisSessionError clears
 * it for the errors it handles.
 */
package ru.telvolin.paysdk.presentation.pay

import subscription.SubscriptionHandle

internal class TopUpLewisSessionStarted(
    private val viewModel: PayFragmentViewModelImpl
) : (SubscriptionHandle) -> Unit {

    override fun invoke(handle: SubscriptionHandle) {
        viewModel.refillLoading.value = true
    }

}
