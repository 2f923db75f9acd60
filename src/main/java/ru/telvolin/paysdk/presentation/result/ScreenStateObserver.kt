package ru.telvolin.paysdk.presentation.result

import android.content.Intent
import app.payment.result.PaymentResultScreenState

/**
 * Observer returning the [PaymentResultScreenState] result message to the host Activity
 * (result code 399) and finishing the host.
 *
 * @param fragment owning result Fragment.
 */
internal class ScreenStateObserver(
    private val fragment: ResultPayFragment
) : (PaymentResultScreenState) -> Unit {

    override fun invoke(result: PaymentResultScreenState) {
        with(fragment) {
            // Only the first action type closes the screen with a result.
            if (result.resultScreenActionType.ordinal == 0) {
                // The result is set before finish() so that it is delivered with the closing
                // Activity. Any other action type leaves the screen open and sets no result.
                requireActivity().setResult(
                    399,
                    Intent().apply {
                        putExtra("paySdkResultMessage", result.resultMessage)
                    }
                )
                requireActivity().finish()
            }
        }
    }
}
