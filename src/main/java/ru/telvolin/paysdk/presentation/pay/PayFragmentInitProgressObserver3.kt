/*
 * Shows a warning toast about a long payment process when invoked with true, with its bottom
 * margin taken from a dimension resource; a false value does nothing.
 */
package ru.telvolin.paysdk.presentation.pay

import ru.jalnotro.R
import toast.ToastBuilder
import toast.WarningToastBuilder

/**
 * Observe if current payment process is long.
 */
internal class PayFragmentInitProgressObserver3(private val fragment: PayFragment) : (Boolean) -> Unit {

    override fun invoke(isLong: Boolean) {
        if (isLong) {
            val toastBuilder: ToastBuilder = WarningToastBuilder(fragment.requireContext()).apply {
                // bottomMargin is an integer, so the dimension's pixel value is truncated by
                // toInt, e.g. 24.7 becomes 24.
                bottomMargin = fragment.requireContext().resources
                    .getDimension(R.dimen.mts_pay_ui_toast_long_progress_margin_bottom)
                    .toInt()
                setMessage(fragment.getString(R.string.pay_sdk_mts_pay_long_payment_process_description))
            }
            toastBuilder.createToast().show()
        }
    }
}
