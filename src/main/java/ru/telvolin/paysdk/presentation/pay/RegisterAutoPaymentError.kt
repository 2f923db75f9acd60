/*
 * Marks the auto payment registration as failed by updating its status to REGISTER_ERROR; the
 * exception itself is not inspected.
 */
package ru.telvolin.paysdk.presentation.pay

import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType
import ru.telvolin.paysdkcore.domain.exception.PaySdkException

internal class RegisterAutoPaymentError(
    private val viewModel: PayFragmentViewModelImpl
) : (PaySdkException) -> Unit {

    override fun invoke(exception: PaySdkException) {
        viewModel.autoPaymentRegister.updateStatus(AutoPaymentStatusType.REGISTER_ERROR)
    }

}
