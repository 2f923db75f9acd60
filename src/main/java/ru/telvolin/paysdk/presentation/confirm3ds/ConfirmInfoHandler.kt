/*
 * Passes new confirmation info on to the fragment's web view; when the web view is null, the info
 * is dropped.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessConfirmInfo

// webView.setConfirmationInfo(it)
internal class ConfirmInfoHandler(
    private val fragment: Confirm3DSFragment
) : (PaymentProcessConfirmInfo) -> Unit {
    override fun invoke(info: PaymentProcessConfirmInfo) {

            fragment.webView?.setConfirmationInfo(info)

    }
}
