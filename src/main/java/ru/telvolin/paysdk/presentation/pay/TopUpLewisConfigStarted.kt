/*
 * Turns on the refill loading flag when the config subscription starts; the handle is ignored.
 */
package ru.telvolin.paysdk.presentation.pay

import subscription.SubscriptionHandle

internal class TopUpLewisConfigStarted(
    private val viewModel: PayFragmentViewModelImpl
) : (SubscriptionHandle) -> Unit {

    override fun invoke(handle: SubscriptionHandle) {
        viewModel.refillLoading.value = true
    }

}
