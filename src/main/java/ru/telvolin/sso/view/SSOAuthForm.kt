package ru.telvolin.sso.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import ru.telvolin.sso.R
import ru.telvolin.sso.account.IdentityTokenRepository
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.data.CallbackException
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.data.ValidatorResult
import ru.telvolin.sso.network.AuthListener
import ru.telvolin.sso.network.AuthRequest
import ru.telvolin.sso.network.AuthWebViewClient
import ru.telvolin.sso.network.NetworkConstants
import ru.telvolin.sso.network.ResponseValidator
import ru.telvolin.sso.network.WebViewPlugIn
import ru.telvolin.sso.usecases.AccountLoginUseCase

internal fun View.findLoginWebView(): WebView {
    return this.requireViewById(R.id.sdkSsoWebLoginForm)
}

internal fun Fragment.findLoginWebView(): WebView? {
    return this.view?.findLoginWebView()
}

/**
 * Обрабатывает нажатие кнопки "Назад" для webView
 */
internal fun Fragment.configureWebViewOnBackPressHandler(onEnd: () -> Unit): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val webView = this@configureWebViewOnBackPressHandler.findLoginWebView()
            // проверяем, что в webView есть что возвращать
            if (webView?.copyBackForwardList()?.run { currentIndex > 0 } == true) {
                webView.goBack()
            } else {
                // Disabled first so later presses skip this callback.
                isEnabled = false
                onEnd()
            }
        }
    }

    // Tied to the fragment's lifecycle, so the dispatcher drops it once destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this, callback)

    return callback
}

internal val View.injector: ViewDependencies
    get() = when (val activity = context) {
        is DependenciesProvider -> activity.dependencies
        else -> null
    } ?: ViewDependenciesImpl.INSTANCE

/**
 * The sign-in form: a web view that opens the authorize page, follows the sign-in inside the
 * trusted hosts and, once the redirect URI comes back with the ID token and code, saves the account
 * and tells the host's [AuthFormListener].
 */
class SSOAuthForm @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** What the web view client reports while the form signs in. */
    interface AuthFormListener : AuthListener {
        fun onAuthStarted()
    }

    private val webView = WebView(context).apply {
        id = R.id.sdkSsoWebLoginForm
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
    private var repository: IdentityTokenRepository? = null
    private var listener: ru.telvolin.sso.network.AuthFormListener? = null
    private var settings: SSOSettings? = null
    private var plugIn: WebViewPlugIn? = null
    private var timeoutMillis: Long? = null
    private var onAuthProcessing: (() -> Unit)? = null

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    internal fun initialize(
        repository: IdentityTokenRepository,
        listener: ru.telvolin.sso.network.AuthFormListener,
        settings: SSOSettings,
    ) {
        this.repository = repository
        this.listener = listener
        this.settings = settings
    }

    fun setOnAuthProcessingListener(listener: () -> Unit) {
        onAuthProcessing = listener
    }

    fun setWebViewPlugin(plugIn: WebViewPlugIn) {
        this.plugIn = plugIn
    }

    fun setTimeOut(timeoutMillis: Long) {
        this.timeoutMillis = timeoutMillis
    }

    /** Opens the authorize page for [msisdn] (any number when null), with the HHE hints resolved off the main thread. */
    fun authorize(msisdn: String?) {
        val request = newRequest(msisdn)
        SSOAccountDependencies.getNetworkExecutor.execute {
            val hints = runCatching { SSOAccountDependencies.hheParamsResolver.value.invoke() }.getOrNull()
            post { LoginWithWebViewAction(request, hints, this).invoke() }
        }
    }

    /** Continues the sign-in at [url] (a page the server sent the user to). */
    fun openUrl(url: String) {
        loginWithWebView(newRequest(null).apply { cachedUrl = url })
    }

    internal fun loginWithWebView(request: AuthRequest) {
        val state = settings?.state
        @Suppress("UNCHECKED_CAST")
        val client = AuthWebViewClient(
            SSOAccountDependencies.tlsProvider,
            SSOAuthFormCallbacks(this),
            NetworkConstants.getTrustedHosts() as Set<String>,
            plugIn,
            state,
        )
        timeoutMillis?.let(client::setTimeoutMillis)
        client.setResponseValidator(ResponseValidator(request))
        client.setAuthListener(object : AuthFormListener {
            override fun onAuthStarted() {
                onAuthProcessing?.invoke()
            }

            override fun onAuthSuccess(success: ValidatorResult.Success) {
                val repo = repository ?: return
                AccountLoginUseCase(
                    repo,
                    SSOAccountDependencies.accountStore.value,
                    listener,
                    SSOAccountDependencies.eventPublisher(),
                    state,
                ).save(success.code, success.redirectUrl, SSOAccount(success.token))
            }

            override fun onAuthCancelled() {
                listener?.onAuthError(CallbackException("authorization cancelled"))
            }

            override fun onAuthError(e: Exception) {
                listener?.onAuthError(e)
            }
        })
        webView.webViewClient = client
        webView.loadUrl(request.buildUrl())
    }

    /** Empties the page once the sign-in has finished. */
    fun clearContent() {
        webView.loadUrl("about:blank")
    }

    /** Stops the page after a failed sign-in; the listener has been told already. */
    fun onError() {
        webView.stopLoading()
    }

    /** Lets go of the web view when the host's view goes away. */
    fun clear() {
        webView.stopLoading()
        webView.webViewClient = WebViewClient()
        onAuthProcessing = null
        listener = null
    }

    private fun newRequest(msisdn: String?): AuthRequest {
        val s = checkNotNull(settings) { "SSOAuthForm is not initialized" }
        return AuthRequest(
            clientId = s.clientId,
            token = repository?.currentAccount?.token,
            redirectUri = s.redirectUrl,
            scopes = s.scopes.toList(),
            theme = s.theme?.parameter,
            state = s.state,
            msisdn = msisdn,
            mode = s.mode,
            language = s.language,
            service = s.service,
            tid = s.tid,
        ).apply { deviceId = repository?.deviceId }
    }
}
