/*
 * Runs either the supplied callback alone or the removal path, chosen by a flag fixed at
 * construction, so each instance always takes the same branch.
 */
package ru.telvolin.sso.view.bottomdialog.mvp

import ru.telvolin.sso.data.SSOAccount

/** Либо вызывает callback, либо удаляет аккаунт и снова предлагает его добавить. */
internal class RemoveAccountAction(
    private val invokeCallbackOnly: Boolean,
    private val callback: () -> Unit,
    private val presenter: AccountsPresenter,
    private val account: SSOAccount
) : () -> Unit {
    override fun invoke() {
        if (invokeCallbackOnly) {
            callback.invoke()
        } else {
            AccountsPresenter.removeAccount(presenter, account)
            // Offers the removed number for adding again.
            presenter.view?.addAccount(account.msisdn)
        }
    }
}
