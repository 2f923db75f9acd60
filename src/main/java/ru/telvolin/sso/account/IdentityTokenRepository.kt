/*
 * Defines what the account layer offers: stored accounts with a current one, adding, removing and
 * migrating them, logout, a device identifier and a deprecated callback-style ID token request.
 * Adding and migrating report back through callbacks, while removal and logout return nothing.
 */
package ru.telvolin.sso.account

import ru.telvolin.sso.data.SSOAccount

interface IdentityTokenRepository {

    @Deprecated("\n        Use SDKSSOProvider.getIdTokenRepository().getIdToken(\n                           clientId: String,\n                           redirectUri: String,\n                           additionalScopes: List<String> = listOf()\n                       ): Result<String> instead\n    ")
    fun getIdToken(
        clientId: String,
        redirectUri: String,
        callback: SSOCallback<String>,
    )

    val deviceId: String

    fun getAccounts(): List<SSOAccount>

    val currentAccount: SSOAccount?

    fun addAccount(newAccount: SSOAccount, callback: SSOCompletable)

    fun remove(account: SSOAccount)

    fun removeByMsisdn(msisdn: String)

    fun migrate(token: String, callback: SSOCallback<SSOAccount>)

    fun logout()
}
