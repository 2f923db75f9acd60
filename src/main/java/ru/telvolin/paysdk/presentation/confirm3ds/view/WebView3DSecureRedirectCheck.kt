/*
 * Runs as a Runnable against a WebView3DSecure: it turns off loading, then picks a check by the
 * runtime type of confirmInfo and, when the recorded redirect URL matches, calls onSuccess with
 * the matching confirm type. The 3DS case needs an exact match with termUrl, while the 3DS2 and
 * external-auth cases only need a substring.
 */
package ru.telvolin.paysdk.presentation.confirm3ds.view

import ru.telvolin.paysdkcore.domain.model.confirm.PaymentConfirmExternalAuthType
import ru.telvolin.paysdkcore.domain.model.confirm.PaymentConfirmSecure3DS2Type
import ru.telvolin.paysdkcore.domain.model.confirm.PaymentConfirmSecure3DSType
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessCard3DS
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessCard3DS2
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessExtAuth

// Stops the loading state and reports success once the web view was redirected to the confirmation URL.
internal class WebView3DSecureRedirectCheck(
    val webView: WebView3DSecure
) : Runnable {

    override fun run() {
        // Loading is cleared before any check, so it goes off even when no success is reported.
        webView.loadingState?.invoke(false)
        when (webView.confirmInfo) {
            is PaymentProcessCard3DS -> {
                // Exact comparison: a redirect to any other URL, even one with extra query
                // parameters, returns without reporting.
                if ((webView.confirmInfo as PaymentProcessCard3DS)
                        .termUrl != webView.redirectedUrl) return

                (webView.onSuccess ?: return).invoke(PaymentConfirmSecure3DSType())
            }

            is PaymentProcessCard3DS2 -> {
                // A null redirectedUrl gives null here, which is not true, so it returns.
                if (webView.redirectedUrl?.contains("3ds2/confirm") != true) return

                (webView.onSuccess ?: return).invoke(PaymentConfirmSecure3DS2Type())
            }

            is PaymentProcessExtAuth -> {
                if (webView.redirectedUrl?.contains("payment/confirm") == true) {
                    webView.onSuccess?.invoke(
                        PaymentConfirmExternalAuthType(
                            (webView.confirmInfo as PaymentProcessExtAuth).authUrl
                        )
                    )
                }
            }

            // OTP confirmation and no confirm info have no redirect to wait for.
            else -> {}
        }
    }
}
