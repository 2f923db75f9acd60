/*
 * Turns on the refill loading flag when the card registration subscription starts; the
 * subscription handle is not used.
 */
package ru.telvolin.paysdk.presentation.pay

import subscription.SubscriptionHandle

internal class CardRegisterProcessStarted(
    private val viewModel: PayFragmentViewModelImpl
) : (SubscriptionHandle) -> Unit {

    override fun invoke(handle: SubscriptionHandle) {
        viewModel.refillLoading.value = true
    }

}
