/*
 * Shows or hides the auto-payment view and its divider from one flag. Showing them also calls
 * viewModel.onLoyaltyClick, while hiding makes no view model call.
 */
package ru.telvolin.paysdk.presentation.pay

import androidx.core.view.isVisible
import ru.telvolin.paysdkuikit.ext.changeVisibility

internal class AutoPaymentVisibilityObserver(private val payFragment: PayFragment) : (Boolean) -> Unit {
    override fun invoke(isEnable: Boolean) {
        with(payFragment) {
            autoPaymentView.changeVisibility(isEnable)
            dividerAutoPayment.isVisible = isEnable
            if (isEnable) viewModel.onLoyaltyClick()
        }
    }
}
