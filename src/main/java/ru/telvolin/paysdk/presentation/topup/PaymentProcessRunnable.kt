/*
 * Wraps one payment-process result as an RxJava Action, so running it hands that data to the view
 * model's processPaymentResult.
 */
package ru.telvolin.paysdk.presentation.topup

import payment.process.PaymentProcessData
import io.reactivex.functions.Action

internal class PaymentProcessRunnable(private val viewModel: TopUpLewisStatusPayFragmentViewModelImpl, private val paymentProcessData: PaymentProcessData): Action {

    override fun run() {
        viewModel.processPaymentResult(paymentProcessData)
    }
}
