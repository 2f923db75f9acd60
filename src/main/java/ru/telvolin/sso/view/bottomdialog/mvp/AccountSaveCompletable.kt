/*
 * Finishes the seamless login once the repository reports whether the new account was stored. On
 * completion it saves the token as the local account, logs and publishes a success event, and
 * passes the view an AuthResult built from the validator's code and redirect URL. On error it
 * publishes an error event, logs it and shows the exception. All collaborators are reached through
 * the presenter.
 */
package ru.telvolin.sso.view.bottomdialog.mvp

import ru.telvolin.sso.account.SSOCompletable
import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.ValidatorResult
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.metrica.EventLoginAccountSuccess
import ru.telvolin.sso.metrica.EventSeamlessLoginError

/** SSOCompletable для сохранения аккаунта после seamless-логина. */
internal class AccountSaveCompletable(
    private val presenter: AccountsPresenter,
    private val token: String,
    private val account: SSOAccount,
    private val result: ValidatorResult.Success
) : SSOCompletable {

    /**
     * The validator result is dropped here: loginSuccess is not called, and the view gets the
     * error.
     */
    override fun onError(msg: Exception) {
        presenter.eventPublisher.onNewEvent(
            EventSeamlessLoginError(
                "seamless login error ${account.msisdn}",
                state = presenter.ssoSettings.state
            )
        )

        presenter.logger?.log(
            SSOLog.Error("seamless login error ${account.msisdn}", SSOLogCategory.SEAMLESS)
        )

        presenter.view?.setError(msg)
    }

    override fun onComplete() {
        presenter.localUserAccountUseCase.setLocalAccount(token)

        val logMessage = "seamless login success, account saved ${account.msisdn}"
        val successEvent = EventLoginAccountSuccess(
            logMessage,
            presenter.ssoSettings.state,
            SSOLogCategory.SEAMLESS
        )

        presenter.logger?.log(SSOLog.Debug(logMessage, category = SSOLogCategory.SEAMLESS))
        presenter.eventPublisher.onNewEvent(successEvent)

        // Only code and redirectUrl come from the validator result; the account is the newly saved
        // one.
        val loginResult = AuthResult(
            result.code,
            result.redirectUrl,
            account
        )

        // With no attached view the account is still saved and the events still sent, but nothing
        // is shown.
        presenter.view?.loginSuccess(loginResult)
    }
}
