/*
 * Hosts the 3-D Secure, 3DS2 and external-authentication pages in a WebView and turns page events
 * into callbacks for its owner. The owner sets confirmInfo through setConfirmationInfo and assigns
 * the callback properties. For each finished page, the inner client chooses which loading and
 * finish callbacks fire from the confirm type and the URL. A JavaScript bridge named parent lets
 * page scripts post back, and a fingerprint script's result reaches onThreeDS2ParamsResult through
 * FingerPrintCallback. Load and HTTP errors go to onWebViewError, and an SSL error is let through
 * only when the certificate passes the custom trust store and matches the host.
 */
package ru.telvolin.paysdk.presentation.confirm3ds.view

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import ru.jalnotro.R
import ru.telvolin.paysdkcore.domain.model.confirm.PaymentConfirmInputType
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessCard3DS
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessCard3DS2
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessConfirmInfo
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessExtAuth
import ru.telvolin.paysdkuikit.ext.hideKeyboard
import security.CustomTrustStore

/**
 * WebView для проведения 3ds и 3ds2
 */
internal class WebView3DSecure @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    WebView(context, attrs, 0) {

    /**
     * Stays null when the trust store cannot be built, and then every SSL error is cancelled.
     */
    private var trustChecker: CustomTrustStore? = null
    /**
     * Chooses the branch in onPageFinished; while it is null, finished pages only fire
     * onFinish3DSLoadUrl.
     */
    internal var confirmInfo: PaymentProcessConfirmInfo? = null
    /**
     * Holds the URL of the most recent page start, and a start with a null URL clears it.
     */
    var redirectedUrl: String? = null
    /**
     * Only its host is used: a finished 3DS2 page whose URL contains that host turns loading off.
     */
    internal var acsUrl: String? = null

    /**
     * Коллбэк на успешное проведение 3ds и 3ds2
     */
    var onSuccess: ((inputType: PaymentConfirmInputType) -> Unit)? = null

    /**
     * Коллбэк для передачи состояний загрузки проведения 3ds и 3ds2
     */
    var loadingState: ((isLoading: Boolean) -> Unit)? = null

    /**
     * Receives the raw string returned by the fingerprint script evaluated on the
     * notifyThreeDsMethod page.
     */
    var onThreeDS2ParamsResult: ((threeDS2Params: String) -> Unit)? = null

    var onAcsUrlSend: (() -> Unit)? = null

    /**
     * Fired when a page finishes whose URL marks the end of the current confirm type.
     */
    var finish3DS: (() -> Unit)? = null

    /**
     * Событие старта загрузки страницы 3DS
     */
    var onStart3DSLoadUrl: ((params: Map<String, String>) -> Unit)? = null

    /**
     * Событие завершения загрузки страницы 3DS
     */
    var onFinish3DSLoadUrl: ((params: Map<String, String>) -> Unit)? = null

    /**
     * Событие старта загрузки данных для FingerPrint
     */
    var onStart3DSFingerPrint: ((params: Map<String, String>) -> Unit)? = null

    /**
     * Событие завершения загрузки данных для FingerPrint
     */
    var onFinish3DSFingerPrint: ((params: Map<String, String>) -> Unit)? = null

    /**
     * Событие возникновения ошибки в WebView
     */
    var onWebViewError: ((params: Map<String, String>) -> Unit)? = null

    init {
        settings.run {
            // Serves cached resources when present, even if stale, and only goes to the network
            // otherwise.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            builtInZoomControls = true
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        redirectedUrl = null
        configWebView()
        // The client is an inner class, so it reads the current callbacks and confirmInfo at the
        // moment each event arrives.
        webViewClient = SecureWebViewClient()
        webChromeClient = WebChromeClient()
        isVerticalScrollBarEnabled = true
        isHorizontalScrollBarEnabled = true
        try {
            // Any failure, including an Error, is swallowed and leaves trustChecker null.
            trustChecker = CustomTrustStore(context)
        } catch (_: Throwable) {
            // В случае ошибки не выбрасывать исключение
        }
    }

    private fun configWebView() {
        // JavascriptInterface methods are called on a WebView background thread, so the redirect
        // check is posted to the main looper before it touches the view.
        val bridge = JavaScriptBridge {
            val mainLooper = Handler(Looper.getMainLooper())
            mainLooper.post(WebView3DSecureRedirectCheck(this))
        }

        // Page script reaches the bridge as parent.postMessage(data, isSuccess); both arguments
        // are ignored, and any call triggers the check.
        addJavascriptInterface(bridge, "parent")
    }

    /**
     * Внедрение данных подтверждения для 3ds или 3ds2
     * @param confirmInfoData - данные подтверждения
     */
    fun setConfirmationInfo(confirmInfoData: PaymentProcessConfirmInfo) {
        // Should be set before the page loads, since onPageFinished reads it for every page.
        confirmInfo = confirmInfoData
    }

    private inner class SecureWebViewClient : WebViewClientCompat() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Returning false lets the WebView follow every URL and redirect itself, so each hop
            // passes through onPageStarted and onPageFinished.
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            url?.let {
                onStart3DSLoadUrl?.invoke(mapOf("startLoadUrl" to it))
            }
            // The keyboard is hidden at every page start, including redirects.
            view?.let { hideKeyboard(it) }
            redirectedUrl = url
        }

        override fun onPageFinished(view: WebView, url: String) {
            onFinish3DSLoadUrl?.invoke(mapOf("finishLoadUrl" to url))
            // A local copy allows the smart casts below, because confirmInfo is a mutable
            // property.
            when (val localConfirmInfo = confirmInfo) {
                is PaymentProcessCard3DS -> {
                    loadingState?.invoke(false)
                    // Exact string equality: a termUrl with an extra query or trailing slash will
                    // not fire finish3DS.
                    if (url == localConfirmInfo.termUrl) {
                        finish3DS?.invoke()
                    }
                }

                is PaymentProcessCard3DS2 -> {
                    // The three checks are independent, so one URL can start the fingerprint
                    // fetch, stop loading and finish at once.
                    if (url.contains("notifyThreeDsMethod?")) {
                        onStart3DSFingerPrint?.invoke(mapOf("fingerPrintFetch" to "start"))
                        evaluateJavascript(
                            context.getString(R.string.pay_sdk_refill_webview_js_result_secure),
                            FingerPrintCallback(this@WebView3DSecure)
                        )
                    }
                    if (!acsUrl.isNullOrEmpty() && url.contains(Uri.parse(acsUrl).host!!)) {
                        loadingState?.invoke(false)
                    }
                    // A substring match, so the path may appear anywhere in the URL, including its
                    // query.
                    if (url.toString().contains("3ds2/confirm")) {
                        finish3DS?.invoke()
                    }
                }

                is PaymentProcessExtAuth -> {
                    loadingState?.invoke(false)
                    // Loading is turned off on each finished page, and finishing needs
                    // payment/confirm in the URL.
                    if (url.toString().contains("payment/confirm")) {
                        finish3DS?.invoke()
                    }
                }

                // Without confirm info, or for an OTP confirmation, only the load event is
                // reported.
                else -> {}
            }

            // The base call runs after all callbacks have fired.
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceErrorCompat
        ) {
            val errorCode = error.errorCode.toString()
            val errorDescription = error.description.toString()
            // Reported for every failed request. The onReceivedError call below runs only when
            // the WebView supports reading both the error code and the description.
            onWebViewError?.invoke(
                mapOf(
                    "errorCode" to errorCode,
                    "method" to request.method,
                    "errorDescription" to errorDescription,
                    "url" to request.url.toString(),
                )
            )
            if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE) &&
                WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION)
            ) {
                // Только для запросов основного фрейма
                if (request.isForMainFrame) {
                    // Forwards main-frame failures to the older four-argument onReceivedError
                    // overload, which this client does not override.
                    onReceivedError(
                        view,
                        error.errorCode,
                        error.description.toString(),
                        request.url.toString()
                    )
                }
            }
        }

        /**
         * Определение ошибки при загрузке resource (например картинки или скрипта) на странице.
         * Например - 404
         */
        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            // Fires for any resource, main frame or not, and does not stop the page from loading.
            onWebViewError?.invoke(
                mapOf(
                    "statusCode" to errorResponse.statusCode.toString(),
                    "method" to request.method.toString(),
                    "reason" to errorResponse.reasonPhrase,
                    "url" to request.url.toString()
                )
            )
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Starts false, so every path that fails to confirm trust ends in cancel: a null
            // error, a primary error other than SSL_UNTRUSTED (an expired or mismatched
            // certificate, for example), no trust store, or any exception.
            var isCertificateTrusted = false
            error?.let {
                if (error.primaryError == SslError.SSL_UNTRUSTED) {
                    trustChecker?.let {
                        try {
                            val sslCert = error.certificate
                            // Reads the X509Certificate that SslCertificate keeps in a private
                            // field; if the field is absent, the exception is caught and the
                            // connection is cancelled.
                            val x509CertField =
                                sslCert.javaClass.getDeclaredField("mX509Certificate")
                            x509CertField.isAccessible = true
                            val x509Cert = x509CertField[sslCert] as X509Certificate

                            // Only the leaf certificate is checked, as a chain of one.
                            val certs = arrayOf<X509Certificate>(x509Cert)
                            val tmf: TrustManagerFactory = it.trustManagerFactory

                            for (trustManager in tmf.trustManagers) {
                                if (trustManager is X509TrustManager) {
                                    // Throws when the store does not trust the certificate,
                                    // skipping the host check; only the first X509TrustManager is
                                    // consulted, because of the break.
                                    trustManager.checkServerTrusted(certs, "generic")
                                    isCertificateTrusted = hostMatches(x509Cert, error.url)
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            // isCertificateTrusted == false
                        }
                    }
                }
            }

            if (isCertificateTrusted) {
                // proceed lets the page load continue, and cancel stops it.
                handler?.proceed()
            } else {
                handler?.cancel()
            }
        }

        private fun hostMatches(cert: X509Certificate, url: String?): Boolean {
            // A null URL or a URL without a host fails the match.
            val host = url?.let { Uri.parse(it).host?.lowercase() } ?: return false
            // Only subject alternative names are compared, never the subject common name, so a
            // certificate without them fails.
            val names = cert.subjectAlternativeNames ?: return false
            return names.any { entry ->
                val name = (entry.getOrNull(1) as? String)?.lowercase() ?: return@any false
                // Each entry is a list of the name type and the value; type 2 is a DNS name and 7
                // is an IP address.
                when (entry.getOrNull(0) as? Int) {
                    // The wildcard covers exactly one label: *.example.com matches a.example.com,
                    // but not a.b.example.com, whose remainder is b.example.com, and not
                    // example.com, whose remainder is com.
                    2 -> name == host ||
                        (name.startsWith("*.") && host.substringAfter('.', "") == name.substring(2))
                    7 -> name == host
                    else -> false
                }
            }
        }
    }
}
