/*
 * Shows a warning toast whose text is the error mapped through getErrorMessage, built from the
 * fragment's context; requireContext throws if the fragment is not attached.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

import pay.presentation.util.getErrorMessage
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import toast.WarningToastBuilder

// Show warning toast with mapped message
internal class CloseWarningToastHandler(
    private val fragment: Confirm3DSFragment
) : (MTSPayError) -> Unit {
    override fun invoke(error: MTSPayError) {

            WarningToastBuilder(fragment.requireContext()).apply {
                setMessage(error.getErrorMessage())
            }.createToast().show()

    }
}
