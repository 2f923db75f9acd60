/*
 * Shows an error toast whose text is the error mapped through getErrorMessage, built from the
 * fragment's context, which must be attached.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

import pay.presentation.util.getErrorMessage
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import toast.ErrorToastBuilder

// Show error toast with mapped message
internal class ErrorToastHandler(
    private val fragment: Confirm3DSFragment
) : (MTSPayError) -> Unit {
    override fun invoke(error: MTSPayError) {

            ErrorToastBuilder(fragment.requireContext()).apply {
                setMessage(error.getErrorMessage())
            }.createToast().show()

    }
}
