/*
 * Shows or hides the promised-payment divider and row together from an AvailabilityState, and
 * attaches the submit click listener only when the state is Available.
 */
package ru.telvolin.paysdk.presentation.pay

import android.view.View
import app.payment.AvailabilityState

internal class PayFragmentInitPromisedPayment2(private val fragment: PayFragment) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Any other value type throws ClassCastException here.
        val state = value as AvailabilityState
        val isAvailable = state is AvailabilityState.Available
        val divider = fragment.dividerPromisedPayment
        divider.visibility = if (isAvailable) View.VISIBLE else View.GONE
        val promisedPayment = fragment.promisedPayment
        promisedPayment.visibility = if (isAvailable) View.VISIBLE else View.GONE
        if (isAvailable) {
            promisedPayment.setOnClickListener { fragment.viewModel.onTapSubmit() }
        }
    }
}
