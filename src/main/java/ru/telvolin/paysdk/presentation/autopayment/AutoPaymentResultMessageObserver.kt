/*
 * Stores the message as the host activity's result, under the extra key paySdkResultMessage with
 * result code 399. It sets the result but does not finish the activity.
 */
package ru.telvolin.paysdk.presentation.autopayment

import android.content.Intent
import ru.telvolin.paysdk.contracts.MTSPayResultMessage

internal class AutoPaymentResultMessageObserver (
    private val fragment: AutoPaymentFragment
) : (MTSPayResultMessage) -> Unit {
    override fun invoke(message: MTSPayResultMessage) {
        val resultIntent =
            Intent().putExtra("paySdkResultMessage", message)
        fragment.requireActivity().setResult(399, resultIntent)
    }
}
