/*
 * Coordinates the SSO flow by choosing between an accounts bottom dialog and the login fragment,
 * placing them with the host's FragmentManager and forwarding dialog results. The constructor
 * publishes the repository, settings and auth listener into SSOAccountDependencies, where
 * LoginFragment reads them. initialize must supply a FragmentManager before anything is shown.
 * release drops the FragmentManager along with the dialog and the SDKSSO.Listener. When seamless
 * mode is off, accounts are loaded on the shared executor behind a loader, and the result is
 * handled back on the main thread.
 */
package ru.telvolin.sso.ssobox

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import java.util.concurrent.ExecutorService
import ru.telvolin.sso.account.DefaultIdentityTokenRepository
import ru.telvolin.sso.account.IdentityTokenRepository
import ru.telvolin.sso.account.IdentityTokenRepositoryStub
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.account.SSOCallback
import ru.telvolin.sso.account.SSOCompletable
import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.data.TokenValidationError
import ru.telvolin.sso.network.AuthFormListener
import ru.telvolin.sso.network.WebViewPlugIn
import ru.telvolin.sso.usecases.LocalAccountStore
import ru.telvolin.sso.view.bottomdialog.AccountsBottomDialog
import ru.telvolin.sso.view.bottomdialog.BaseAccountDialogListener

internal class SDKSSOImpl(
    private val containerId: Int,
    private val repository: IdentityTokenRepository,
    private val localUserAccountUseCase: LocalAccountStore,
    private val settings: SSOSettings,
    initialListener: AuthFormListener,
) : SDKSSO {

    private var accountDialog: AccountsBottomDialog? = null

    internal var listener = initialListener

    private var fm: FragmentManager? = null

    internal var sdkssoListener: SDKSSO.Listener? = null

    init {
        SSOAccountDependencies.identityTokenRepository = repository
        SSOAccountDependencies.settings = settings
        SSOAccountDependencies.authFormListener = listener
    }

    /**
     * Runs repository.getAccounts off the calling thread in startAuthorizationWithLoader.
     */
    private val executor: ExecutorService = SSOAccountDependencies.executor.value

    override fun initialize(fm: FragmentManager) {
        this.fm = fm
    }

    override fun setAuthFormListener(listener: AuthFormListener) {
        this.listener = listener
        // Keeps the shared copy in step for forms created later; forms already initialized keep
        // the listener they were given.
        SSOAccountDependencies.authFormListener = listener
    }

    /**
     * Запуск авторизации с выбором аккаунтов
     */
    override fun startAuthorization() {
        // In seamless mode the accounts are read synchronously on the calling thread, with no
        // loader.
        if (SSOAccountDependencies.isSeamlessEnabled) {
            showAccountsDialogOrStartNewAuthorization(repository.getAccounts())
        } else {
            startAuthorizationWithLoader()
        }
    }

    /**
     * Отобразить список аккаунтов или экран авторизации
     */
    override fun selectAccount() {
        accountDialog?.hide()
        showAccountsDialogOrStartNewAuthorization(repository.getAccounts())
    }

    override fun showAuthScreen(msisdn: String?, url: String?) {
        accountDialog?.hide()
        // Throws IllegalStateException if initialize was never called or release has run. The
        // back-stack entry lets back navigation return from the login form to the previous
        // content.
        val fmTransaction = (fm ?: error("FragmentManager is not initialized")).beginTransaction()
        fmTransaction.replace(containerId, LoginFragment.createInstance(msisdn, url), TAG_LOGIN)
        fmTransaction.addToBackStack(null)
        fmTransaction.commit()
        sdkssoListener?.onAuthFormOpened()
    }

    override fun hideAccountDialog() {
        accountDialog?.hide()
        accountDialog = null
    }

    /**
     * An empty list goes straight to a login form with no MSISDN or URL. Otherwise one dialog
     * instance is reused, and its listener is re-attached before each show.
     */
    private fun showAccountsDialogOrStartNewAuthorization(accounts: List<SSOAccount>) {
        if (accounts.isEmpty()) {
            showAuthScreen()
        } else {
            if (accountDialog == null) {
                accountDialog = AccountsBottomDialog(settings)
            }
            accountDialog?.setListener(accountDialogListener)
            accountDialog?.show(
                fm ?: error("FragmentManager is not initialized")
            )
            sdkssoListener?.onDialogOpened()
        }
    }

    private fun startAuthorizationWithLoader() {
        // Unlike showAuthScreen, a missing FragmentManager makes this a silent no-op. The
        // background task uses this local copy even if release clears the field meanwhile.
        val fm = fm ?: return
        LoaderFragment.show(fm)
        executor.execute {
            loadAccountsAndHideLoader(fm)
        }
    }

    internal fun loadAccountsAndHideLoader(fm: FragmentManager) {
        val accounts = repository.getAccounts()
        // Posted to the main looper because dialog and fragment transactions must run on the UI
        // thread; the dialog or login form is shown before the loader is hidden.
        Handler(Looper.getMainLooper()).post {
            showAccountsDialogOrStartNewAuthorization(accounts)
            LoaderFragment.hide(fm)
        }
    }

    /**
     * A stub repository just echoes isAuthorized, so true in gives true. A default repository asks
     * its own account store, and any other repository type yields false.
     */
    override fun hasAccount(isAuthorized: Boolean): Boolean {
        return ((repository is IdentityTokenRepositoryStub)
                && isAuthorized)
                || ((repository is DefaultIdentityTokenRepository)
                && repository.localUserAccountUseCase.hasAccount(isAuthorized))
    }

    override fun logout() {
        repository.logout()
    }

    override fun migrate(token: String, callback: SSOCompletable) {
        // On success the account goes to addAccount with the caller's callback, and its token is
        // then set as the local account; failures go straight to callback.onError.
        repository.migrate(token, object : SSOCallback<SSOAccount> {
            override fun onComplete(data: SSOAccount) {
                // Добавляем полученный аккаунт в хранилище и устанавливаем его в качестве локального
                repository.addAccount(data, callback)
                localUserAccountUseCase.setLocalAccount(data.token)
            }

            override fun onError(msg: Exception) {
                callback.onError(msg)
            }
        })
    }

    override fun release() {
        // After release, showAuthScreen and the dialog path throw until initialize is called
        // again; the auth form listener and shared dependencies are left as they are.
        accountDialog?.hide()
        accountDialog = null
        sdkssoListener = null
        fm = null
    }

    override fun setSSOListener(listener: SDKSSO.Listener) {
        sdkssoListener = listener
    }

    override fun setWebViewPlugin(webViewPlugIn: WebViewPlugIn) {
        SSOAccountDependencies.webViewPlugIn = webViewPlugIn
    }

    override fun setTimeOut(timeOut: Long) {
        SSOAccountDependencies.lastUpdateTime = timeOut
    }

    /**
     * Built on first use, when a dialog is first shown, and then handed to every dialog instance,
     * including ones created after hideAccountDialog.
     */
    private val accountDialogListener by lazy {
        object : BaseAccountDialogListener(repository) {
            override fun onAddAccount(msisdn: String?) {
                showAuthScreen(msisdn = msisdn)
            }

            override fun onCancel() {
                sdkssoListener?.onDialogHidden()
            }

            override fun onAuthSuccess(authResult: AuthResult) {
                listener.onAuthSuccess(authResult)
            }

            override fun onError(t: Throwable) {
                // Only a TokenValidationError reopens the login form, passing its msisdn; any
                // other error is dropped.
                val exception = t as? TokenValidationError ?: return
                showAuthScreen(exception.msisdn)
            }

            override fun onShowLoginForm(url: String) {
                showAuthScreen(null, url = url)
            }

        }
    }

    companion object {
        internal const val TAG_LOGIN = "login"
    }
}
