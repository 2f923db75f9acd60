/*
 * Fills the empty view with the error's message and a retry button whose click runs
 * ToastRetryClick. Its visibility is left to ToastEmptyViewObserver.
 */
package ru.telvolin.paysdk.presentation.pay

import ru.jalnotro.R
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import util.getErrorMessage

internal class ToastErrorObserver(
    private val fragment: PayFragment
) : (MTSPayError) -> Unit {

    override fun invoke(error: MTSPayError) {
        fragment.emptyView.setText(error.getErrorMessage())
        fragment.emptyView.setButtonText(fragment.getString(R.string.pay_sdk_refill_error_button_retry))
        fragment.emptyView.onButtonEmptyViewClicked = ToastRetryClick(fragment)
    }

}
