/*
 * Handles the outcome of seamless authentication for one stored account. Success saves a new
 * account built from the returned token and leaves the rest of the flow to AccountSaveCompletable.
 * Errors are logged, reported with HTTP details when available, and then mapped to a recovery by
 * exception type. Cancellation is ignored.
 */
package ru.telvolin.sso.view.bottomdialog.mvp

import ru.telvolin.sso.data.HttpException
import ru.telvolin.sso.data.IdTokenNotFoundException
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.ShowConsentFormException
import ru.telvolin.sso.data.ValidatorResult
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.metrica.EventSeamlessLoginError
import ru.telvolin.sso.network.AuthListener

/** AuthListener для сценария seamless-логина. */
internal class SeamlessLoginCallback(
    private val presenter: AccountsPresenter,
    private val account: SSOAccount
) : AuthListener {

    override fun onAuthSuccess(result: ValidatorResult.Success) {
        presenter.view?.disableAddButton()

        val token = result.token
        // The saved account comes from the token, not from the account this callback was created
        // for.
        val newAccount = SSOAccount(token)
        presenter.accountRepository.addAccount(
            newAccount,
            AccountSaveCompletable(
                presenter = presenter,
                token = token,
                account = newAccount,
                result = result
            )
        )
    }

    override fun onAuthError(e: Exception) {
        presenter.logger?.log(SSOLog.Error("seamless login error", SSOLogCategory.SEAMLESS, e))

        // Referer and headers are null unless the exception is an HttpException.
        presenter.eventPublisher.onNewEvent(
            EventSeamlessLoginError(
                "seamless login error: ${e.message}",
                (e as? HttpException)?.referer,
                presenter.ssoSettings.state,
                (e as? HttpException)?.headers
            )
        )

        when {
            // A missing id token drops the account and re-offers its number, like the removal path
            // of RemoveAccountAction.
            e is IdTokenNotFoundException -> {
                AccountsPresenter.removeAccount(presenter, account)
                presenter.view?.addAccount(account.msisdn)
            }

            // A consent exception without a referer falls through to the generic branch.
            e is ShowConsentFormException && e.referer != null -> presenter.view?.showLoginForm(e.referer)

            else -> {
                presenter.view?.setError(e)

                // Other errors keep the account but mark its state as failed.
                AccountsPresenter.updateAccountStates(presenter, account, hasError = true)
            }
        }
    }

    override fun onAuthCancelled() = Unit
}
