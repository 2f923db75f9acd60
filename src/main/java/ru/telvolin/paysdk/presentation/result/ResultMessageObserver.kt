package ru.telvolin.paysdk.presentation.result

import android.content.Intent
import ru.telvolin.paysdk.contracts.MTSPayResultMessage

/**
 * Observer forwarding the final [MTSPayResultMessage] to the host Activity as its result
 * (result code 399).
 *
 * @param fragment owning result Fragment.
 */
internal class ResultMessageObserver(
    private val fragment: ResultPayFragment
) : (MTSPayResultMessage) -> Unit {

    override fun invoke(result: MTSPayResultMessage) {
        with(fragment) {
            // Only the result is set here and the Activity keeps running. Code 399 and the extra
            // key match those used in ScreenStateObserver.
            requireActivity().setResult(
                399,
                Intent().apply {
                    putExtra("paySdkResultMessage", result)
                }
            )
        }
    }
}
