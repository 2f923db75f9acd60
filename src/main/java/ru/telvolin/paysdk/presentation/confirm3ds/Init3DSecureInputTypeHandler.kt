/*
 * Records the chosen confirmation input type in the view model, then calls cancel, so the type is
 * already set when cancel runs.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

import ru.telvolin.paysdkcore.domain.model.confirm.PaymentConfirmInputType

// viewModel.setInputType(it); viewModel.cancel()
internal class Init3DSecureInputTypeHandler(
    private val fragment: Confirm3DSFragment
) : (PaymentConfirmInputType) -> Unit {
    override fun invoke(type: PaymentConfirmInputType) {
        fragment.viewModel.setInputType(type)
        fragment.viewModel.cancel()
    }
}
