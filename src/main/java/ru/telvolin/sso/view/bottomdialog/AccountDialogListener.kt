/*
 * Callbacks a host implements to learn the account dialog's outcomes; only onShowLoginForm and
 * onHide have default bodies, which do nothing.
 */
package ru.telvolin.sso.view.bottomdialog

import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.data.SSOAccount

interface AccountDialogListener {
    fun onAccountRemoved(accounts: List<SSOAccount>)
    fun onAddAccount(msisdn: String? = null)
    fun onAuthSuccess(authResult: AuthResult)
    fun onShowLoginForm(url: String) {}
    fun onError(t: Throwable)
    fun onCancel()
    fun onHide() {}
}
