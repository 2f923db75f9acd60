/*
 * Dispatches a click by its integer code and casts the stored target on every click, so a code
 * that does not match the target's type throws ClassCastException.
 */
package ru.jalnotro.main.feature.settings.presentation

import android.view.View
import ru.telvolin.paysdkuikit.PaySdkUIKitPaymentToolsView

/**
 * Общий обработчик нажатий: 0 — кнопка разрешения, иначе — нажатие на [PaySdkUIKitPaymentToolsView]
 */
class ButtonClickListener(
    private val target: Any,
    private val function: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (function) {
            0 -> (target as PermissionViewHolder).onButtonClick.invoke()
            else -> {
                val paymentToolsView = target as PaySdkUIKitPaymentToolsView
                // A disabled view ignores the click, and a null onViewClicked is skipped.
                if (paymentToolsView.isEnabled) {
                    paymentToolsView.onViewClicked?.invoke()
                }
            }
        }
    }
}
