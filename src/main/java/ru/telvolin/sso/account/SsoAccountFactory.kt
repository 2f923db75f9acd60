/*
 * Supplies account info by passing every injected collaborator, in constructor order, to a new
 * DefaultIdentityTokenRepository; the logger may be null and is passed on as it is.
 */
package ru.telvolin.sso.account

import ru.telvolin.sso.logger.SSOLogger
import ru.telvolin.sso.metrica.SSOEventPublisher
import ru.telvolin.sso.usecases.AccountMigrator
import ru.telvolin.sso.usecases.AccountNameChecker
import ru.telvolin.sso.usecases.AccountRepository
import ru.telvolin.sso.usecases.AuthRequestUseCase
import ru.telvolin.sso.usecases.DeviceIdProvider
import ru.telvolin.sso.usecases.LocalAccountStore

internal class SsoAccountFactory(
    private val userAccountUseCase: AccountRepository,
    private val deviceIdUseCase: DeviceIdProvider,
    private val accountValidationUseCase: AccountNameChecker,
    private val migrationRepo: AccountMigrator,
    private val localUserAccountUseCase: LocalAccountStore,
    private val idTokenUseCase: AuthRequestUseCase,
    private val eventPublisher: SSOEventPublisher,
    private val logger: SSOLogger?
) : AccountSource {
    /**
     * Each call builds a fresh repository and caches nothing, so two calls give two separate
     * instances sharing the same collaborators.
     */
    override fun getAccountInfo() = DefaultIdentityTokenRepository(
        userAccountUseCase,
        deviceIdUseCase,
        accountValidationUseCase,
        migrationRepo,
        localUserAccountUseCase,
        idTokenUseCase,
        eventPublisher,
        logger,
    )
}
