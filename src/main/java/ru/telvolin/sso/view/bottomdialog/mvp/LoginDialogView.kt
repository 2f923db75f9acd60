/*
 * Operations the presenter calls on the login dialog; onRemoved and updateList receive the
 * presenter's own mutable accounts list, not a copy.
 */
package ru.telvolin.sso.view.bottomdialog.mvp

import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.data.SSOAccount

interface LoginDialogView {

    fun setError(e: Exception)

    fun showLoginForm(url: String)

    fun addAccount(msisdn: String? = null)

    fun confirmDelete(account: SSOAccount)

    fun onRemoved(items: MutableList<AccountItemViewModel>)

    fun updateList(list: MutableList<AccountItemViewModel>)

    fun loginSuccess(result: AuthResult)

    fun disableAddButton()
}
