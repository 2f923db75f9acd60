/*
 * Supplies the web-via-app screen's view-layer dependencies by implementing ViewDependencies. The
 * account predicate and identity token repository are fixed per instance, the event publisher
 * comes from the activity, and the other objects come from SSOAccountDependencies.
 * getSessionController joins the network executor, a SelectAccountUseCase built from the web
 * bridge and device-id provider, and the challenge from the activity's launch URI into a
 * WebSessionController.
 */
package ru.telvolin.sso.webfromapp.ui

import ru.telvolin.sso.account.IdentityTokenRepository
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.data.repository.TokenStore
import ru.telvolin.sso.logger.SSOLogger
import ru.telvolin.sso.metrica.SSOEventPublisher
import ru.telvolin.sso.network.TokenFetcher
import ru.telvolin.sso.usecases.LocalAccountStore
import ru.telvolin.sso.usecases.SessionController
import ru.telvolin.sso.usecases.seamless.AccountPredicate
import ru.telvolin.sso.view.ViewDependencies
import ru.telvolin.sso.webfromapp.usecases.SelectAccountUseCase
import ru.telvolin.sso.webfromapp.usecases.WebSessionController

internal class ActivityAuthDependencies(activity: SSOWebViaAppActivity) : ViewDependencies {

    private val activity: SSOWebViaAppActivity
    private val tokenRepository: IdentityTokenRepository
    private val seamlessUseCase: AccountPredicate
    private val authApi: TokenFetcher

    /**
     * These values are captured once at construction. The overridden getters below read SSOAccountDependencies
     * again on each access.
     */
    init {
        this.activity = activity
        this.authApi = SSOAccountDependencies.tokenFetcher.value
        this.seamlessUseCase = SSOAccountDependencies.accountPredicate.value
        this.tokenRepository = activity.identityTokenRepository
    }

    /**
     * Nothing is cached here, so each call builds a new SelectAccountUseCase and
     * WebSessionController.
     */
    override fun getSessionController(): SessionController {
        val executor = SSOAccountDependencies.getNetworkExecutor
        val repository = SSOAccountDependencies.webAppBridge.value
        val localStore = SSOAccountDependencies.deviceIdProvider.value
        val selectAccountUseCase = SelectAccountUseCase(repository, localStore)
        // Throws IllegalArgumentException if the intent has no data URI, or if the URI has no
        // "challenge" query parameter.
        val challenge = requireNotNull(
            activity.intent.data?.getQueryParameter("challenge")
        )
        return WebSessionController(executor, selectAccountUseCase, challenge)
    }

    override fun getAccountPredicate(): AccountPredicate = seamlessUseCase

    override fun getIdentityTokenRepository(): IdentityTokenRepository = tokenRepository

    override fun getEventPublisher(): SSOEventPublisher = this.activity.eventPublisher

    override fun getAccountStore(): LocalAccountStore = SSOAccountDependencies.accountStore.value

    /**
     * Nullable, so every caller has to handle a missing logger.
     */
    override fun getLogger(): SSOLogger? = SSOAccountDependencies.logger

    override fun getDataRepository(): TokenStore = SSOAccountDependencies.dataRepository.value
}
