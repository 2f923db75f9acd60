/*
 * Keeps the login dialog's account rows and drives their states. setAccounts rebuilds the rows.
 * authorizeAccount runs a token lookup on the shared executor, and the result is posted to the
 * main thread: RemoveAccountAction on success or RefreshAccountsAction on failure. The companion
 * helpers take the presenter explicitly, change its accounts list in place and then hand that same
 * list instance to the view.
 */
package ru.telvolin.sso.view.bottomdialog.mvp

import ru.telvolin.sso.account.IdentityTokenRepository
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.logger.SSOLogger
import ru.telvolin.sso.metrica.SSOEventPublisher
import ru.telvolin.sso.usecases.LocalAccountStore
import ru.telvolin.sso.usecases.SessionController
import ru.telvolin.sso.usecases.seamless.AccountPredicate
import ru.telvolin.sso.utils.postToMain

class AccountsPresenter(
    val view: LoginDialogView?,
    val ssoSettings: SSOSettings,
    val isSeamlessDisabledUseCase: AccountPredicate,
    val accountRepository: IdentityTokenRepository,
    val eventPublisher: SSOEventPublisher,
    val localUserAccountUseCase: LocalAccountStore,
    val logger: SSOLogger?,
    val seamlessUseCase: SessionController
) {

    /**
     * The code here changes this list only in place (clear, addAll, removeAll, flag writes), so
     * the instance given to the view stays the presenter's own list.
     */
    val accounts = ArrayList<AccountItemViewModel>()

    fun setAccounts(list: List<SSOAccount>) {
        accounts.clear()
        accounts.addAll(
            list.map {
                // Every row starts idle and without an error; isCurrent compares each account with
                // the repository's current account by equals.
                AccountItemViewModel(
                    account = it,
                    isSelected = false,
                    isBusy = false,
                    isCurrent = accountRepository.currentAccount == it,
                    hasError = false
                )
            }
        )
        view?.updateList(accounts)
    }

    fun authorizeAccount(account: SSOAccount, action: AuthorizeAccountAction) {
        // The lookup runs off the calling thread on the shared executor, and its outcome returns
        // to the main thread through postToMain.
        SSOAccountDependencies.executor.value.execute {
            checkTokenAndLogin(
                account = account,
                callback = action,
                presenter = this
            )
        }
    }

    companion object {
        fun removeAccount(presenter: AccountsPresenter, account: SSOAccount) {
            presenter.accountRepository.remove(account)
            // Removes every row holding an equal account, so duplicates go together; the view is
            // told only after both the repository and the list have changed.
            presenter.accounts.removeAll { it.account == account }
            presenter.view?.onRemoved(presenter.accounts)
        }

        fun updateAccountStates(
            presenter: AccountsPresenter,
            account: SSOAccount,
            isSelected: Boolean = false,
            hasError: Boolean = false
        ) {
            // Resets every row: busy is cleared on all rows, and selected or error is set only on
            // the row whose account equals the given one. For example, a call with only
            // hasError=true leaves the matching row with hasError=true and isSelected=false.
            presenter.accounts.forEach {
                it.isSelected = (it.account == account) && isSelected
                it.isBusy = false
                it.hasError = (it.account == account) && hasError
            }
            presenter.view?.updateList(presenter.accounts)
        }

         fun checkTokenAndLogin(
            account: SSOAccount,
            callback: () -> Unit,
            presenter: AccountsPresenter
        ) {
            val lookupTokenUseCase = SSOAccountDependencies.accountLookupLazy.value
            // Success posts RemoveAccountAction with the lookup's value, the original callback and
            // the account; failure posts RefreshAccountsAction, which marks that row as failed.
            lookupTokenUseCase.lookup(account.token)
                .onSuccess {
                    postToMain(
                        RemoveAccountAction(
                            it,
                            callback,
                            presenter,
                            account
                        )
                    )
                }
                .onFailure {
                    postToMain(
                        RefreshAccountsAction(
                            presenter,
                            account
                        )
                    )
                }
        }
    }
}
