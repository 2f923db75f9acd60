/*
 * Shows each MTSPayError it receives as a warning toast. The toast text is whatever
 * getErrorMessage derives from the error.
 */
package ru.telvolin.paysdk.presentation.sbp.status

import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import toast.WarningToastBuilder
import pay.presentation.util.getErrorMessage

internal class SbpErrorObserver(private val fragment: SBPStatusPayFragment) : Function1<MTSPayError, Unit> {

    override fun invoke(error: MTSPayError) {
        WarningToastBuilder(fragment.requireContext()).apply {
            setMessage(error.getErrorMessage())
        }.createToast().show()
    }

}
