/*
 * A no-argument callback that calls the view model's hideKeyboard first, then builds and shows an
 * info toast with the balance threshold help string. requireContext needs the fragment to be
 * attached.
 */
package ru.telvolin.paysdk.presentation.autopayment

import ru.jalnotro.R
import toast.InfoToastBuilder
import toast.ToastBuilder

internal class AutoPaymentThresholdHelpClicked (
    private val fragment: AutoPaymentFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            viewModel.hideKeyboard()
            val toastBuilder: ToastBuilder = InfoToastBuilder(requireContext())
            toastBuilder.setMessage(getString(R.string.pay_sdk_mts_pay_auto_pay_balance_threshold_help))
            toastBuilder.createToast().show()
        }
    }
}
