/*
 * Turns an auto-payment registration state into a one-off toast on the result fragment. Statuses
 * other than the two registration outcomes show nothing. The fragment must be attached, because
 * requireContext throws when it is not.
 */
package ru.telvolin.paysdk.presentation.result

import app.payment.result.ActionState
import ru.jalnotro.R
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType
import toast.SuccessToastBuilder
import toast.WarningToastBuilder

/**
 * Observer showing the outcome of the auto-payment registration as a toast: success or failure.
 *
 * @param fragment owning result Fragment.
 */
internal class AutoPaymentObserver(
    private val fragment: ResultPayFragment
) : (ActionState) -> Unit {

    override fun invoke(value: ActionState) {
        // When on a nullable status uses the else branch for null too, so a state with no status
        // shows no toast.
        when (value.status) {
            AutoPaymentStatusType.REGISTER_SUCCESS -> {
                SuccessToastBuilder(fragment.requireContext()).also {
                    it.setMessage(fragment.getString(R.string.pay_sdk_auto_payment_save))
                }.createToast().show()
            }

            AutoPaymentStatusType.REGISTER_ERROR -> {
                WarningToastBuilder(fragment.requireContext()).also {
                    it.setMessage(
                        fragment.getString(R.string.pay_sdk_mts_pay_result_auto_payment_connect_failed)
                    )
                }.createToast().show()
            }

            else -> {}
        }
    }
}
