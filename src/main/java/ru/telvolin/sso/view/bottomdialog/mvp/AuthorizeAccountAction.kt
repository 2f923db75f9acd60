/*
 * Starts authorization for one account. It builds an AuthRequest from the presenter's SSOSettings
 * and the account token, then hands it to the presenter's session controller with a
 * SeamlessLoginCallback. Finally it reports a startAuthorize event. authorizeAccount passes an
 * instance as the callback of checkTokenAndLogin.
 */
package ru.telvolin.sso.view.bottomdialog.mvp

import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.network.AuthEvent
import ru.telvolin.sso.network.AuthRequest

class AuthorizeAccountAction(
    private val presenter: AccountsPresenter,
    private val account: SSOAccount
) : () -> Unit {

    @Suppress("Duplicates")
    override fun invoke() {
        // Order matters: pending sign-ins are cancelled, the request is built and handed over with its
        // listener, and the event is sent last.
        presenter.seamlessUseCase.cancel()

        val token = account.token

        val settings = presenter.ssoSettings

        val request = AuthRequest(
            clientId = settings.clientId,
            token = token,
            redirectUri = settings.redirectUrl,
            scopes = settings.scopes.toList(),
            theme = settings.theme?.parameter,
            state = settings.state,
            mode = settings.mode,
            language = settings.language,
            service = settings.service,
            tid = settings.tid
        )

        // The device id is set after construction and is read from the repository on each
        // invocation.
        request.deviceId = presenter.accountRepository.deviceId

        // When the predicate returns true for this account and client id, prompt is forced to
        // login; otherwise prompt keeps the request's own value.
        if (presenter.isSeamlessDisabledUseCase.test(account, settings.clientId)) {
            request.prompt = "login"
        }

        presenter.seamlessUseCase.beginWithListener(
            request,
            SeamlessLoginCallback(
                presenter = presenter,
                account = account
            )
        )

        SSOAccountDependencies.networkRequester()(
            AuthEvent(settings.clientId, settings.state, "startAuthorize")
        )
    }
}
