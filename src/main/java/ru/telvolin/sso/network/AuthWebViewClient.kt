/*
 * Drives the WebView side of the SSO login: it decides which URLs stay in the WebView, hands the
 * rest to other apps, and checks URLs with the response validator to finish the flow. Success and
 * failure are reported two ways at once, to the AuthFormListener set by setAuthListener and to the
 * ConnectionListener given at construction. Each page start cancels the previous LaunchTimer and
 * starts a new one with timeoutMillis. Finishing a page, a main-frame error or a validator success
 * cancels that timer. setTimeoutMillis only affects timers started after the call.
 * setResponseValidator and setAuthListener must be called before loading for their checks and
 * callbacks to apply, and SSL errors are decided by the optional TLSProvider.
 */
package ru.telvolin.sso.network

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.CountDownTimer
import android.webkit.ClientCertRequest
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import okhttp3.internal.tls.OkHostnameVerifier


import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.data.AuthFormException
import ru.telvolin.sso.data.ValidatorResult
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.network.tls.TLSProvider
import ru.telvolin.sso.view.SSOAuthForm

class AuthWebViewClient(
    private val tlsProvider: TLSProvider?,
    webClientListener: ConnectionListener,
    private val internalHosts: Set<String>,
    private val plugIn: WebViewPlugIn?,
    private val tag: String?,
) : WebViewClient() {

    private val webClientListener: ConnectionListener = webClientListener
    /**
     * Stays null until setResponseValidator is called; while it is null, shouldOverrideUrlLoading
     * loads every allowed http(s) URL itself without checking it.
     */
    private var responseValidator: TokenValidator? = null
    private var authListener: SSOAuthForm.AuthFormListener? = null
    private var pageTimer: CountDownTimer? = null
    /**
     * Defaults to 60 seconds and is passed twice to each new LaunchTimer; changing it does not
     * touch a timer that is already running.
     */
    private var timeoutMillis = TimeUnit.SECONDS.toMillis(60)

    fun setTimeoutMillis(timeout: Long) {
        timeoutMillis = timeout
    }

    @Deprecated("Used for old version API, < 23")
    @Suppress("DEPRECATION")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // Errors are handled by the WebResourceRequest overload
    }

    /**
     * With no tlsProvider every SSL error is cancelled. Otherwise the certificate is rebuilt from
     * its saved bundle, and the load goes on only if the provider trusts it and it names the
     * page's host. A parse failure also cancels.
     */
    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
        if (tlsProvider == null) {
            handler?.cancel()
        } else if (e != null) {
            e.certificate?.let {
                // The certificate is serialized with SslCertificate.saveState and its encoded
                // bytes are read back from the bundle, which works on API levels without
                // SslCertificate.getX509Certificate.
                val bundle = SslCertificate.saveState(it)
                val data = bundle.getByteArray("x509-certificate")
                // Missing bytes are reported through handleError, which notifies both listeners;
                // on this path the handler is told neither to proceed nor to cancel.
                if (data == null) {
                    val exception = NullPointerException("x509-certificate data is null").apply {
                        SSOAccountDependencies.sdkLoggerValue
                            .e("AuthForm::onReceivedSslError", "failedUrl: ${e.url}", this, tag)
                    }

                    handleError(exception, e.url)
                } else {
                    try {
                        val certificateFactory = CertificateFactory.getInstance("X.509")
                        val cert = certificateFactory.generateCertificate(data.inputStream()) as X509Certificate
                        // Both checks must pass: the provider must trust the certificate, and
                        // OkHttp's hostname verifier must match the page's host against the names
                        // in the certificate.
                        val isAllowed = tlsProvider.isCertificateTrusted(cert) &&
                            OkHostnameVerifier.verify(Uri.parse(e.url).host.orEmpty(), cert)
                        if (isAllowed) handler?.proceed()
                        else handler?.cancel()
                    } catch (exception: Exception) {
                        // Any failure while parsing or verifying is logged and cancels the load.
                        SSOAccountDependencies.sdkLoggerValue
                            .e("AuthForm::onReceivedSslError", exception.message.toString(), exception, tag)
                        handler?.cancel()
                    }
                }
            }
        }
    }

    /**
     * Reports a failure that has no HTTP code. The auth listener gets the exception itself, the
     * event is logged under the WebView category, and then the connection listener is told. Unlike
     * handleAuthError, it leaves the page timer running.
     */
    fun handleError(e: Exception, url: String) {
        authListener?.onAuthError(e)
        SSOAccountDependencies.logger?.log(
            SSOLog.Error(
                "[AuthForm::handleError] onError: $e, url: $url",
                SSOLogCategory.WEBVIEW
            )
        )
        webClientListener.onError()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
        // A missing request is ignored. Only main-frame failures end the auth flow; failures of
        // sub-frames and sub-resources are only logged.
        request ?: return
        if (request.isForMainFrame) {
            handleAuthError(
                description = e?.description?.toString(),
                code = e?.errorCode,
                url = request.url.toString()
            )
        } else {
            SSOAccountDependencies.sdkLoggerValue.e("AuthForm::onReceivedError", "description: ${e?.description}, failingUrl: ${request.url}", state = tag)
        }

    }

    /**
     * Cancels the page timer and builds a readable message: "::" and "_" become spaces and the
     * text is lowercased, so description "Not_Found" with code 404 gives "not found, code - 404".
     * A null or empty description with a null code gives "NO_MESSAGE, code - null". The connection
     * listener is told before the auth listener.
     */
    fun handleAuthError(description: String?, code: Int?, url: String?) {
        pageTimer?.cancel()
        pageTimer = null
        val message = "${description?.replace("::", " ")?.replace("_", " ")?.lowercase().takeIf { !it.isNullOrEmpty() }
            ?: "NO_MESSAGE"}, code - $code"
        webClientListener.onError()
        authListener?.onAuthError(AuthFormException(message, url))
    }

    internal fun setResponseValidator(responseValidator: ResponseValidator) {
        this.responseValidator = responseValidator
    }

    /**
     * Matches a host or any subdomain of it, ignoring a trailing dot and the case of host; urlHost
     * must already be lowercase. For host "login.example.", "a.login.example" matches through the
     * dot suffix but "xlogin.example" does not, and a blank host matches nothing.
     */
    private fun isSameOrSubdomain(urlHost: String, host: String): Boolean {
        val expected = host.trim().trimEnd('.').lowercase()
        if (expected.isEmpty()) return false
        val actual = urlHost.trimEnd('.')
        return actual == expected || actual.endsWith(".$expected")
    }

    fun setAuthListener(listener: SSOAuthForm.AuthFormListener) {
        this.authListener = listener
    }

    companion object {

        /**
         * Starts an ACTION_VIEW activity for the URL, with NEW_TASK set so a context that is not
         * an activity can launch it. It returns false when starting fails, for example when no app
         * handles the URI, and shouldOverrideUrlLoading returns that result directly.
         */
        fun openExternalUrl(context: Context, url: String): Boolean {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            return try {
                context.startActivity(intent)
                true
            } catch (exception: Exception) {
                SSOAccountDependencies.logger?.log(SSOLog.Debug("Can't launch app for uri: $url", SSOLogCategory.WEBVIEW))
                false
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        plugIn?.onPageFinished(view, url)
        // The load timer stops once the page finishes, after the plug-in has seen the event.
        pageTimer?.cancel()
        pageTimer = null
        // The result of this check is not used
        url?.contains("/UI/Login?")
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // The old timer is cancelled before a new one starts, so only one timer runs per client
        // even when redirects start pages back to back.
        pageTimer?.cancel()
        pageTimer = LaunchTimer(view, this, timeoutMillis, timeoutMillis).start()

        plugIn?.onPageStarted(view, url, favicon)
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        // Uses the shared plug-in from SSOAccountDependencies rather than the constructor's
        // plugIn; the default behaviour runs only when that shared plug-in is null.
        SSOAccountDependencies.webViewPlugIn?.onReceivedClientCertRequest(view, request) ?: run { super.onReceivedClientCertRequest(view, request) }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
        response ?: return
        request ?: return
        if (response.statusCode == 401) return // 401 responses are not reported as errors
        // Same split as onReceivedError: only main-frame HTTP errors go to handleAuthError, with
        // the reason phrase as the description and the status as the code.
        if (request.isForMainFrame) {
            handleAuthError(
                description = response.reasonPhrase,
                code = response.statusCode,
                url = request.url.toString()
            )
        } else {
            SSOAccountDependencies.sdkLoggerValue.e("AuthForm::onReceivedHttpError", "description: ${response.reasonPhrase}, failingUrl: ${request.url}", state = tag)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Blank pages are loaded by the WebView as usual.
        if (url == "about:blank") {
            return false
        }

        // A URL that contains the authorize endpoint tells the listener that authentication has
        // started. This is a substring test, and the checks below still run for the URL.
        if (url.contains("https://login.sso.example/amserver/oauth2/authorize")) {
            authListener?.onAuthStarted()
        }

        val uri = Uri.parse(url)
        // URLs that are not http or https, such as app deep links, are handed to other apps. A
        // failed launch returns false, which leaves the URL to the WebView.
        if (uri.scheme !in listOf("http", "https")) {
            return openExternalUrl(view.context, url)
        } else {
            var openInWebView = false

            // Only hosts from internalHosts stay inside the WebView; an empty set allows all
            if (internalHosts.isNotEmpty()) {
                val urlHost = uri.host?.lowercase()
                if (urlHost != null) {
                    for (host in internalHosts) {
                        if (isSameOrSubdomain(urlHost, host)) {
                            openInWebView = true
                            break
                        }
                    }
                }
            } else {
                openInWebView = true
            }

            // Hosts outside internalHosts, and URLs with no host when the set is not empty, open
            // in another app instead.
            if (!openInWebView) {
                return openExternalUrl(view.context, url)
            }

            // An Error result goes to handleError; a Success stops the timer and notifies both
            // listeners; both cases return false. A null result means the URL is not the redirect,
            // so it is loaded explicitly and true is returned.
            responseValidator?.let { validator ->
                val result = validator.validateUrl(url)
                when (result) {
                    is ValidatorResult.Error -> handleError(result.e, url)
                    is ValidatorResult.Success -> {
                        pageTimer?.cancel()
                        pageTimer = null
                        authListener?.onAuthSuccess(result)
                        webClientListener.onSuccess()
                    }
                    null -> {
                        view.loadUrl(url)
                        return true
                    }
                }
                return false
            } ?: run {
                view.loadUrl(url)
                return true
            }
        }
    }
}
