/*
 * Reports whether an account's phone number is disabled for a client, reading the store on every
 * call. An unknown client or an unreadable value yields false.
 */
package ru.telvolin.sso.usecases.seamless

import ru.telvolin.sso.account.manager.KeyValueStore
import ru.telvolin.sso.data.SSOAccount

public class DisabledAccountQuery(private val accountManager: KeyValueStore) : AccountPredicate {
    override fun test(account: SSOAccount, clientId: String): Boolean =
        accountManager.loadDisabledAccounts()[clientId]?.contains(account.msisdn) ?: false
}
