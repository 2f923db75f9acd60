/*
 * Implements the account repository without keeping any accounts, and is built with a
 * WrongSignReason. Queries return empty or null, additions report success without storing
 * anything, and removals and logout do nothing. Only two members do real work: the device
 * identifier, which is computed from the Android context on each read, and token migration, which
 * is delegated to the AccountMigrator.
 */
package ru.telvolin.sso.account

import android.content.Context
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.WrongSignReason
import ru.telvolin.sso.data.deviceid.DeviceId
import ru.telvolin.sso.usecases.AccountMigrator

// will be removed in future
@Deprecated("Will be removed")
internal class IdentityTokenRepositoryStub(
    val reason: WrongSignReason,
    private val context: Context,
    private val migrationUseCase: AccountMigrator,
) : IdentityTokenRepository {

    @Deprecated("\n        Use SDKSSOProvider.getIdTokenRepository().getIdToken(\n                           clientId: String,\n                           redirectUri: String,\n                           additionalScopes: List<String> = listOf()\n                       ): Result<String> instead\n    ")
    override fun getIdToken(
        clientId: String,
        redirectUri: String,
        callback: SSOCallback<String>,
    ) {
        // Every token request fails at once with this fixed message, whatever client ID or
        // redirect URI is passed.
        callback.onError(Exception("app sign key error"))
    }

    override val deviceId: String
        get() = DeviceId.create(context = context).encode()

    override fun getAccounts(): List<SSOAccount> {
        return emptyList()
    }

    override val currentAccount: SSOAccount?
        get() = null

    /**
     * Completes right away without storing anything, so getAccounts and currentAccount still give
     * an empty list and null afterwards.
     */
    override fun addAccount(newAccount: SSOAccount, callback: SSOCompletable) {
        callback.onComplete()
    }

    override fun remove(account: SSOAccount) {}

    override fun removeByMsisdn(msisdn: String) {}

    override fun migrate(token: String, callback: SSOCallback<SSOAccount>) {
        migrationUseCase.migrate(token, callback)
    }

    override fun logout() {}
}
