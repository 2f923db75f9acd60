package ru.telvolin.sso.ssobox

import androidx.fragment.app.FragmentManager
import ru.telvolin.sso.account.SSOCompletable
import ru.telvolin.sso.network.AuthFormListener
import ru.telvolin.sso.network.WebViewPlugIn

/**
 * Public API
 */
interface SDKSSO {

    /**
     * The impl needs this FragmentManager before it can show screens or dialogs.
     */
    fun initialize(fm: FragmentManager)

    fun hasAccount(isAuthorized: Boolean): Boolean
    fun startAuthorization()

    fun selectAccount()
    fun setAuthFormListener(listener: AuthFormListener)

    /**
     * When a url is given, the form opens it and the msisdn is ignored.
     */
    fun showAuthScreen(msisdn: String? = null, url: String? = null)
    fun hideAccountDialog()

    fun setSSOListener(listener: Listener)
    fun migrate(token: String, callback: SSOCompletable)
    fun logout()
    /**
     * Drops the dialog, the listener and the FragmentManager. Call initialize again before showing
     * any UI.
     */
    fun release()
    fun setWebViewPlugin(webViewPlugIn: WebViewPlugIn)

    /**
     * Stored as lastUpdateTime and passed to each new login form.
     */
    fun setTimeOut(timeOut: Long)

    interface Listener {
        /**
         * Вызывается, когда ssobox открывает диалоговое окно, чтобы отобразить аккаунт или список аккаунтов
         */
        fun onDialogOpened()

        /**
         * Вызывается, когда ssobox закрывает диалоговое окно, чтобы отобразить аккаунт или список аккаунтов
         */
        fun onDialogHidden()

        /**
         * Уведомление о том, что форма авторизации открыта
         */
        fun onAuthFormOpened()
    }
}
