/*
 * Posted after a failed token lookup: marks the account's row as failed, clears selection and busy
 * on every row and refreshes the view.
 */
package ru.telvolin.sso.view.bottomdialog.mvp

import ru.telvolin.sso.data.SSOAccount

class RefreshAccountsAction(
    private val presenter: AccountsPresenter,
    private val account: SSOAccount
) : () -> Unit {

    override fun invoke() {
        AccountsPresenter.updateAccountStates(
            presenter = presenter,
            account = account,
            hasError = true
        )
    }
}
