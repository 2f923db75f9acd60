/*
 * Builds and shows an info toast with the CVC hint text each time it is invoked, using the
 * fragment's context for resources.
 */
package ru.telvolin.paysdk.presentation.pay

import ru.jalnotro.R
import toast.InfoToastBuilder

/**
 * Показывает подсказку о CVC-коде.
 */
internal class CvcInfoToast(
    private val fragment: PayFragment,
) : (() -> Unit) {

    override fun invoke() = with(fragment) {
        val toast = InfoToastBuilder(requireContext()).apply {
            // getDimension returns pixels as a float, and toInt truncates the fraction.
            bottomMargin = requireContext().resources.getDimension(R.dimen.pay_sdk_toast_bottom_margin).toInt()
            setMessage(
                getString(R.string.pay_sdk_mts_pay_fragment_pay_cvc_info)
            )
        }.createToast()

        toast.show()
    }
}
