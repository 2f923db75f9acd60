package ru.telvolin.paysdk.presentation.confirm3ds

import app.payment2.ThreeDsChallenge
import java.net.URLEncoder

// Post the 3DS2 challenge request (creq) to the ACS URL in the web view
internal class ThreeDsChallengeHandler(
    private val fragment: Confirm3DSFragment
) : (ThreeDsChallenge) -> Unit {
    override fun invoke(challenge: ThreeDsChallenge) {

            fragment.webView?.let { webView ->
                val acsUrl = challenge.acsUrl
                val cReq = challenge.cReq

                // Stored before the post so the web view knows the ACS URL of this challenge.
                webView.acsUrl = acsUrl
                val params = "creq=${URLEncoder.encode(cReq, "UTF-8")}"
                webView.postUrl(acsUrl, params.toByteArray())
                // Called only after the post has been issued.
                webView.onAcsUrlSend?.invoke()
            }
    }
}
