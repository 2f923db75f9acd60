package ru.telvolin.sso.webfromapp.ui

import ru.telvolin.sso.account.IdentityTokenRepository
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.data.repository.TokenStore
import ru.telvolin.sso.logger.SSOLogger
import ru.telvolin.sso.metrica.SSOEventPublisher
import ru.telvolin.sso.network.TokenFetcher
import ru.telvolin.sso.usecases.AuthFormUseCase
import ru.telvolin.sso.usecases.SessionController
import ru.telvolin.sso.usecases.seamless.AccountPredicate
import ru.telvolin.sso.view.ViewDependencies
import ru.telvolin.sso.webfromapp.usecases.ChallengeSessionController
import ru.telvolin.sso.webfromapp.usecases.SelectAccountUseCase
import ru.telvolin.sso.webfromapp.usecases.WebFromAppAuthFormUseCase

class ActivityAuthDependencies(activity: SSOWebViaAppActivity) : ViewDependencies {

    private val activity: SSOWebViaAppActivity
    private val tokenRepository: IdentityTokenRepository
    private val seamlessUseCase: AccountPredicate
    private val authApi: TokenFetcher

    /**
     * These values are captured once at construction. The overridden getters below read Injector
     * again on each access.
     */
    init {
        this.activity = activity
        this.authApi = SSOAccountDependencies.tokenFetcher
        this.seamlessUseCase = SSOAccountDependencies.seamlessUseCase
        this.tokenRepository = activity.identityTokenRepository
    }

    /**
     * Builds a new controller on every call.
     */
    override fun createSessionController(): SessionController {
        val executor = SSOAccountDependencies.networkExecutor
        val repository = SSOAccountDependencies.webAppBridge
        val localStore = SSOAccountDependencies.accountStore
        val selectAccountUseCase = SelectAccountUseCase(repository, localStore)
        // Throws IllegalArgumentException when the launching intent has no data URI or no
        // "challenge" query parameter.
        val challenge = requireNotNull(
            activity.intent.data?.getQueryParameter("challenge")
        )
        return ChallengeSessionController(executor, selectAccountUseCase, challenge)
    }

    override val accountPredicate: AccountPredicate
        get() = seamlessUseCase

    override val identityTokenRepository: IdentityTokenRepository
        get() = tokenRepository

    override val eventPublisher: SSOEventPublisher
        get() = this.activity.eventPublisher

    override val logger: SSOLogger
        get() = SSOAccountDependencies.logger

    /**
     * Each access returns a new instance, so no state is shared between callers.
     */
    override val authFormUseCase: AuthFormUseCase
        get() = WebFromAppAuthFormUseCase()

    override val dataRepository: TokenStore
        get() = SSOAccountDependencies.tokenStore
}
