/*
 * Sets the payment result message as the extra paySdkResultMessage with result code 399 on the
 * hosting activity, then finishes it. The result is set before finish so that the caller receives
 * it.
 */
package ru.telvolin.paysdk.presentation.pay

import android.content.Intent
import ru.telvolin.paysdk.contracts.MTSPayResultMessage

/**
 * Возвращает результат оплаты вызывающей активности и закрывает её.
 */
internal class PayFragmentInitCloseObserver1(
    private val fragment: PayFragment,
) : (MTSPayResultMessage) -> Unit {
    override fun invoke(message: MTSPayResultMessage) = with(fragment) {
        requireActivity().apply {
            setResult(
                399,
                Intent().apply { putExtra("paySdkResultMessage", message) },
            )
        }.finish()
    }
}
