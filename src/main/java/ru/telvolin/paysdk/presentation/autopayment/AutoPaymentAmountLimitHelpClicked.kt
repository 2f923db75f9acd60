/*
 * A no-argument callback that first calls the view model's onRetry, then builds an info toast with
 * the balance limit help string and shows it. requireContext throws if the fragment is not
 * attached.
 */
package ru.telvolin.paysdk.presentation.autopayment

import ru.jalnotro.R
import toast.InfoToastBuilder
import toast.ToastBuilder

internal class AutoPaymentAmountLimitHelpClicked (
    private val fragment: AutoPaymentFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            viewModel.onRetry()
            val toastBuilder: ToastBuilder = InfoToastBuilder(requireContext())
            toastBuilder.setMessage(getString(R.string.pay_sdk_mts_pay_auto_pay_balance_limit_help))
            toastBuilder.createToast().show()
        }
    }
}
