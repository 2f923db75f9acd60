/*
 * Adds a newly authenticated account through the repository and reports the outcome only through
 * the SSOCompletable callbacks. On success it publishes a success event, logs the msisdn, makes
 * the account's token the local account and then passes code, redirect URL and account to the auth
 * form listener. On failure it publishes an error event tagged with sourceTag, logs the exception
 * and forwards it to the listener. With a null listener, events and logs still happen.
 */
package ru.telvolin.sso.usecases

import ru.telvolin.sso.account.IdentityTokenRepository
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.account.SSOCompletable
import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.metrica.EventLoginError
import ru.telvolin.sso.metrica.EventLoginNewSuccess
import ru.telvolin.sso.metrica.SSOEventPublisher
import ru.telvolin.sso.network.AuthFormListener

internal class AccountLoginUseCase(
    private val repository: IdentityTokenRepository,
    private val localUserAccountUseCase: LocalAccountStore,
    private val authFormListener: AuthFormListener?,
    private val eventPublisher: SSOEventPublisher,
    private val sourceTag: String?
) : AccountSaver {

    override fun save(
        code: String,
        redirectUrl: String,
        newAccount: SSOAccount
    ) {
        repository.addAccount(newAccount, object : SSOCompletable {
            override fun onComplete() {
                eventPublisher.onNewEvent(EventLoginNewSuccess())
                SSOAccountDependencies.logger?.log(
                    SSOLog.Debug("login success ${newAccount.msisdn}", SSOLogCategory.ACCOUNT_MANAGER)
                )
                // The local account is set before the listener hears of success.
                localUserAccountUseCase.setLocalAccount(newAccount.token)
                authFormListener?.onAuthSuccess(AuthResult(code, redirectUrl, newAccount))
            }

            override fun onError(msg: Exception) {
                eventPublisher.onNewEvent(
                    EventLoginError(
                        details = "login error: $msg",
                        state = sourceTag,
                        category = SSOLogCategory.ACCOUNT_MANAGER
                    )
                )
                SSOAccountDependencies.logger?.log(
                    SSOLog.Error("login error", SSOLogCategory.ACCOUNT_MANAGER, msg)
                )
                authFormListener?.onAuthError(msg)
            }
        })
    }
}
