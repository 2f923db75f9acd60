/*
 * Shows a warning toast with the error's message for each emitted error, lifted from the bottom by
 * a margin taken from the dimension resources.
 */
package ru.telvolin.paysdk.presentation.pay

import ru.jalnotro.R
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import toast.WarningToastBuilder
import util.getErrorMessage

internal class ToastMessageObserver(
    private val fragment: PayFragment
) : (MTSPayError) -> Unit {

    override fun invoke(error: MTSPayError) {
        WarningToastBuilder(fragment.requireContext()).apply {
            // getDimension returns pixels as a float, and toInt drops the fraction.
            bottomMargin = fragment.requireContext().resources.getDimension(
                R.dimen.pay_sdk_toast_bottom_margin
            ).toInt()
            message = error.getErrorMessage()
        }.createToast().show()
    }

}
