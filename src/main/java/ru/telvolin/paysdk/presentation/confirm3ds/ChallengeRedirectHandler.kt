/*
 * Restarts confirmation in the fragment's web view from its stored confirmation info, after
 * signalling loading and clearing acsUrl. The request depends on the info's type: card 3DS posts
 * the URL-encoded PaReq and TermUrl to the ACS URL, 3DS2 posts the encoded method data, and
 * external auth loads the auth URL. Any other type loads nothing.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

import java.net.URLEncoder
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessCard3DS
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessCard3DS2
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessExtAuth

// Reload the current confirmation info into the web view
internal class ChallengeRedirectHandler(
    private val fragment: Confirm3DSFragment
) : (Boolean) -> Unit {
    override fun invoke(redirect: Boolean) {

            // Without a web view nothing happens, not even the loading signal.
            fragment.webView?.let { webView ->
                webView.loadingState?.invoke(true)
                webView.acsUrl = null

                when (val createData = webView.confirmInfo) {
                    is PaymentProcessCard3DS -> {
                        val params = "PaReq=${URLEncoder.encode(createData.paReq, "UTF-8")}" +
                                "&TermUrl=${URLEncoder.encode(createData.termUrl, "UTF-8")}"
                        webView.postUrl(createData.acsUrl, params.toByteArray())
                        webView.onAcsUrlSend?.invoke()
                    }
                    is PaymentProcessCard3DS2 -> {
                        val params = "threeDSMethodData=${URLEncoder.encode(createData.threeDsMethodData, "UTF-8")}"
                        // With no method URL the 3DS2 case sends nothing.
                        createData.threeDsMethodUrl?.let { url -> webView.postUrl(url, params.toByteArray()) }
                    }
                    is PaymentProcessExtAuth -> webView.loadUrl(createData.authUrl)
                    else -> {}
                }
            }

    }
}
