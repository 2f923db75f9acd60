/*
 * Finishes a seamless login once the new account has been handed to the account repository. On
 * completion it records the token as the local session and publishes a success event and a debug
 * log tagged with the settings' state. It then gives the listener an AuthResult carrying the
 * validator's code and redirect URL. On failure it logs, publishes an error event and forwards the
 * same exception to the listener.
 */
package ru.telvolin.sso.account

import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.data.HttpException
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.ValidatorResult
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.metrica.EventLoginAccountSuccess
import ru.telvolin.sso.metrica.EventLoginError
import ru.telvolin.sso.network.AuthFormListener

internal class SeamlessCompletionHandler(
    private val token: String,
    private val account: SSOAccount,
    private val loginRepository: SeamlessLoginRepositoryImpl,
    private val success: ValidatorResult.Success,
    private val listener: AuthFormListener,
) : SSOCompletable {

    override fun onComplete() {
        // Runs before the listener is told, so the local session is already set when onAuthSuccess
        // is called.
        SSOAccountDependencies.sessionUseCase.setLocalAccount(token)

        val message = "seamless login success: ${account.msisdn}"

        SSOAccountDependencies.eventPublisher().onNewEvent(
            EventLoginAccountSuccess(
                details = message,
                state = loginRepository.settings.state,
                category = SSOLogCategory.SEAMLESS,
            )
        )

        SSOAccountDependencies.logger?.log(
            SSOLog.Debug(message = message, category = SSOLogCategory.SEAMLESS)
        )

        AuthResult(
            code = success.code,
            redirectUrl = success.redirectUrl,
            account = account
        ).also(listener::onAuthSuccess)
    }

    /**
     * For an exception with message "timeout" the text is "seamless login error: <msisdn> ,
     * timeout". With a null message it ends in a space after the msisdn.
     */
    override fun onError(msg: Exception) {
        "seamless login error: ${account.msisdn} ${msg.message?.let { ", $it" }.orEmpty()}"
            .also { message ->
                SSOAccountDependencies.logger?.log(
                    SSOLog.Error(message, SSOLogCategory.SEAMLESS)
                )
                SSOAccountDependencies.eventPublisher().onNewEvent(
                    EventLoginError(
                        details = message,
                        referer = (msg as? HttpException)?.referer,
                        headers = (msg as? HttpException)?.headers,
                        state = loginRepository.settings.state,
                        category = SSOLogCategory.SEAMLESS
                    )
                )
                listener.onAuthError(msg)
            }
    }
}
