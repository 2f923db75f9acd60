/*
 * Hands the received result message back to the caller. It is put under the paySdkResultMessage
 * extra with result code 399, and then the host activity is finished.
 */
package ru.telvolin.paysdk.presentation.sbp.status

import android.app.Activity
import android.content.Intent
import ru.telvolin.paysdk.contracts.MTSPayResultMessage

internal class SbpCloseObserver(private val fragment: SBPStatusPayFragment) : Function1<MTSPayResultMessage, Unit> {

    override fun invoke(message: MTSPayResultMessage) {
        val activity: Activity = fragment.requireActivity()
        val intent = Intent()
        intent.putExtra("paySdkResultMessage", message)
        activity.setResult(399, intent)
        fragment.requireActivity().finish()
    }

}
