/*
 * Hands a close message back to the host activity as its result, in the paySdkResultMessage extra
 * with result code 399, then finishes the activity.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

import android.content.Intent
import ru.telvolin.paysdk.contracts.MTSPayResultMessage

// Return the close message as the activity result and finish
internal class CloseResultHandler(
    private val fragment: Confirm3DSFragment
) : (MTSPayResultMessage) -> Unit {
    override fun invoke(message: MTSPayResultMessage) {
        val intent = Intent()
        intent.putExtra("paySdkResultMessage", message)
        fragment.requireActivity().setResult(399, intent)

        fragment.requireActivity().finish()
    }
}
