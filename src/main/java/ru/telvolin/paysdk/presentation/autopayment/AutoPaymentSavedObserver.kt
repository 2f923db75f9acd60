/*
 * Shows a success toast with the auto payment saved message when it receives true. When it
 * receives false it does nothing, so it neither hides an earlier toast nor resets any view.
 */
package ru.telvolin.paysdk.presentation.autopayment

import ru.jalnotro.R
import toast.SuccessToastBuilder
import toast.ToastBuilder

internal class AutoPaymentSavedObserver (
    private val fragment: AutoPaymentFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            val toastBuilder: ToastBuilder = SuccessToastBuilder(fragment.requireContext())
            toastBuilder.setMessage(fragment.getString(R.string.pay_sdk_auto_payment_save))
            toastBuilder.createToast().show()
        }
    }
}
