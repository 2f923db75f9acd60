/*
 * Runs a seamless login for an existing account. It builds an authorization request from the SDK
 * settings, the account's token and the repository's device identifier, then starts it on the
 * session controller. A successful validation yields a token that becomes a new account. That
 * account is added to the account repository, and SeamlessCompletionHandler finishes the flow.
 * Validation errors are logged, published as events and forwarded to the form listener. Cancel and
 * destroy are passed straight to the session.
 */
package ru.telvolin.sso.account

import ru.telvolin.sso.data.HttpException
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.data.ValidatorResult
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.metrica.EventLoginError
import ru.telvolin.sso.network.AuthFormListener
import ru.telvolin.sso.network.AuthListener
import ru.telvolin.sso.network.AuthRequest
import ru.telvolin.sso.usecases.SeamlessLoginService
import ru.telvolin.sso.usecases.SessionController

internal class SeamlessLoginRepositoryImpl(
    seamlessLoginUseCase: SeamlessLoginService,
    ssoSettings: SSOSettings,
    repository: IdentityTokenRepository
) : SeamlessLoginRepository {

    private val seamlessLoginSession: SessionController = seamlessLoginUseCase

    /**
     * Internal so that SeamlessCompletionHandler can read the state for its events.
     */
    internal val settings = ssoSettings

    private val identityTokenRepository = repository

    override fun loginSeamless(
        account: SSOAccount,
        listener: AuthFormListener
    ) {

        val authListener = object : AuthListener {
            override fun onAuthCancelled() {
            }

            override fun onAuthSuccess(result: ValidatorResult.Success) {
                val token = result.token
                // The added account is built from the token returned by validation, not from the
                // account passed in.
                val newAccount = SSOAccount(token)
                // The form listener learns the outcome only through the handler, after addAccount
                // calls back; this method does not notify it directly.
                identityTokenRepository.addAccount(
                    newAccount,
                    SeamlessCompletionHandler(
                        token = token,
                        account = newAccount,
                        loginRepository = this@SeamlessLoginRepositoryImpl,
                        success = result,
                        listener = listener
                    )
                )
            }

            override fun onAuthError(e: Exception) {
                SSOAccountDependencies.logger?.log(
                    SSOLog.Error(
                        message = "seamless login error",
                        category = SSOLogCategory.SEAMLESS,
                        throwable = e
                    )
                )

                SSOAccountDependencies.eventPublisher().onNewEvent(
                    EventLoginError(
                        details = "seamless login error: ${e.message}",
                        referer = (e as? HttpException)?.referer,
                        headers = (e as? HttpException)?.headers,
                        state = settings.state,
                        category = SSOLogCategory.SEAMLESS
                    )
                )
                listener.onAuthError(e)
            }
        }

        // Settings scopes are copied into a list, and the theme is sent as its parameter value or
        // as null.
        AuthRequest(
            clientId = settings.clientId,
            token = account.token,
            redirectUri = settings.redirectUrl,
            scopes = settings.scopes.toList(),
            theme = settings.theme?.parameter,
            state = settings.state,
            mode = settings.mode,
            language = settings.language,
            service = settings.service,
            tid = settings.tid
        ).apply {
            // Assigned on the built request before it is handed to the session, so every request
            // carries the device identifier read at this moment.
            deviceId = identityTokenRepository.deviceId
        }.also {
            seamlessLoginSession.beginWithListener(it, authListener)
        }
    }

    override fun destroy() {
        seamlessLoginSession.destroy()
    }

    override fun cancel() {
        seamlessLoginSession.cancel()
    }


}
