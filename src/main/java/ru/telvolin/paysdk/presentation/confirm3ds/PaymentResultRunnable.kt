/*
 * On completion, reports the payment success to the view model and cancels its 3-D Secure timer.
 * It then sets either progress or success3DS to false, depending on resetProgress.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

import io.reactivex.functions.Action
import ru.telvolin.paysdkcore.domain.model.PaymentSuccessResult

internal class PaymentResultRunnable(
    private val viewModel: Confirm3DSFragmentViewModelImpl,
    private val success: PaymentSuccessResult,
    private val resetProgress: Boolean,
) : Action {
    override fun run() {
        viewModel.onPaymentSuccess(success)
        viewModel.cancel3DSTimer()
        if (resetProgress) {
            viewModel.progress.setValue(false)
        } else {
            viewModel.success3DS.setValue(false)
        }
    }
}
