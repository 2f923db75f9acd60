/*
 * Adapts the OTP view model to Rx callbacks. accept treats its value as the resend response,
 * stores it in resultState, hands it to the use case's setSecondListener and restarts the
 * countdown, in that order.
 */
package ru.telvolin.paysdk.presentation.otp

import autopayment.AutoPaymentCodeResponse
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import payment.success.PaymentOutcome

internal class OtpResultConsumer(
    private val owner: Any
) : Consumer<Any?>, Function<Any?, PaymentOutcome> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): PaymentOutcome {
        return (owner as (Any?) -> Any?)(value) as PaymentOutcome
    }

    override fun accept(value: Any?) {
        val viewModel = owner as OtpViewModelImpl
        val response = value as AutoPaymentCodeResponse
        viewModel.resultState.value = response
        viewModel.otpUseCase.setSecondListener(response)
        viewModel.startOtpTimer()
    }
}
