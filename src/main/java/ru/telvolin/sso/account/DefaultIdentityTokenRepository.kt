/*
 * Implements IdentityTokenRepository by delegating to account-store, local-store, device-id,
 * name-check, migration and auth-request use cases, publishing metric events and optional debug
 * logs. The local store's localAccount token is the shared state: currentAccount is rebuilt from
 * it on every read, remove and logout clear it, and getAccounts appends it last. getIdToken posts
 * its outcome to the main thread.
 */
package ru.telvolin.sso.account

import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.logger.SSOLogger
import ru.telvolin.sso.logger.Tracer
import ru.telvolin.sso.metrica.EventAddAccountError
import ru.telvolin.sso.metrica.EventDeleteAccountSuccess
import ru.telvolin.sso.metrica.SSOEventPublisher
import ru.telvolin.sso.usecases.AccountMigrator
import ru.telvolin.sso.usecases.AccountNameChecker
import ru.telvolin.sso.usecases.AccountRepository
import ru.telvolin.sso.usecases.AuthRequestUseCase
import ru.telvolin.sso.usecases.DeviceIdProvider
import ru.telvolin.sso.usecases.LocalAccountStore
import ru.telvolin.sso.utils.postToMain
import ru.telvolin.sso.utils.runSafely

internal class DefaultIdentityTokenRepository(
    private val userAccountUseCase: AccountRepository,
    private val deviceIdUseCase: DeviceIdProvider,
    private val validator: AccountNameChecker,
    private val migrationUseCase: AccountMigrator,
    internal val localUserAccountUseCase: LocalAccountStore,
    private val idTokenUseCase: AuthRequestUseCase,
    private val eventPublisher: SSOEventPublisher,
    private val logger: SSOLogger?,
) : IdentityTokenRepository {
    override fun remove(account: SSOAccount) {
        userAccountUseCase.selectAccount(account.token)

        // Clears the local token only when it is the removed account's, so removing another
        // account leaves the current one in place.
        if (localUserAccountUseCase.localAccount == account.token) {
            localUserAccountUseCase.localAccount = null
        }

        eventPublisher.onNewEvent(EventDeleteAccountSuccess())
        logger?.log(SSOLog.Debug("delete success ${account.msisdn}", SSOLogCategory.USER))
    }

    /**
     * onComplete runs inside the try, so an exception it throws is also reported as an add error
     * and passed to onError.
     */
    override fun addAccount(newAccount: SSOAccount, callback: SSOCompletable) {
        try {
            userAccountUseCase.addAccount(newAccount.token)
            callback.onComplete()
        } catch (e: Exception) {
            eventPublisher.onNewEvent(EventAddAccountError("$e"))
            callback.onError(e)
        }
    }

    // Valid accounts sorted by issue time, with the current account placed last.
    override fun getAccounts() = getAccountsExecuteTime {
        // The current account is filtered out by msisdn and appended afterwards, so it appears
        // once. Example: stored A (iat 5), B (iat 3), current C gives [B, A, C].
        userAccountUseCase.getAccounts()
            .filter { validator.check(it.token) && it.msisdn != currentAccount?.msisdn }
            .sortedWith(AccountIatComparator())
            .toMutableList()
            .apply {
                currentAccount?.let { add(it) }
            }.toList()
    }

    override val currentAccount: SSOAccount? get() =
        localUserAccountUseCase.localAccount?.let { SSOAccount(it) }

    override val deviceId: String get() = deviceIdUseCase.getDeviceId()

    /**
     * A failure that is not an Exception is wrapped in one so the callback always gets an
     * Exception.
     */
    override fun getIdToken(clientId: String, redirectUri: String, callback: SSOCallback<String>) = runSafely {
        idTokenUseCase.execute(
            deviceIdUseCase.getDeviceId(), clientId, redirectUri, emptyList(), null
        ).onFailure {
            postToMain { callback.onError(it as? Exception ?: Exception(it)) }
        }.onSuccess {
            postToMain { callback.onComplete(it) }
        }
    }

    override fun logout() {
        // Only the local token is cleared; stored accounts stay.
        localUserAccountUseCase.localAccount = null
    }

    override fun migrate(token: String, callback: SSOCallback<SSOAccount>) = migrationUseCase.migrate(token, callback)

    /**
     * Unlike remove, this leaves the local token and debug log untouched.
     */
    override fun removeByMsisdn(msisdn: String) {
        userAccountUseCase.removeByMsisdn(msisdn)
        eventPublisher.onNewEvent(EventDeleteAccountSuccess())
    }

    /**
     * Times the supplied lookup under the GET_ACCOUNTS trace key and logs the elapsed
     * milliseconds.
     */
    private fun getAccountsExecuteTime(function: () -> List<SSOAccount>) : List<SSOAccount> {
        Tracer.start(GET_ACCOUNTS)
        return function().also { list ->
            logger?.log(SSOLog.Debug("GET_ACCOUNTS TIME ${Tracer.end(GET_ACCOUNTS, true)} ms", SSOLogCategory.ACCOUNT_MANAGER))
        }
    }

    /**
     * compareValues orders ascending by iat, placing older accounts first and null iat before any
     * value.
     */
    private class AccountIatComparator : Comparator<SSOAccount> {
        override fun compare(account1: SSOAccount, account2: SSOAccount): Int =
            compareValues(account1.iat, account2.iat)
    }

    companion object {
        private const val GET_ACCOUNTS = "GET_ACCOUNTS"
    }
}
