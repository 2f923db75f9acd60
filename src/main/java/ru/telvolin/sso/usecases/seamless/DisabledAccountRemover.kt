/*
 * Removes a phone number from a client's disabled set and writes the map back. The client key is
 * dropped once its set is empty, so no empty lists are stored.
 */
package ru.telvolin.sso.usecases.seamless

import com.google.gson.reflect.TypeToken
import ru.telvolin.sso.account.manager.KeyValueStore
import ru.telvolin.sso.data.SSOAccount

public class DisabledAccountRemover(private val accountManager: KeyValueStore) : AccountConsumer {
    override fun accept(account: SSOAccount, clientId: String) {
        val disabledAccounts = accountManager.loadDisabledAccounts().toMutableMap()
        // An unknown client gets a throwaway empty set, so the removal does nothing and the
        // unchanged map is still written back.
        val accounts = disabledAccounts[clientId] ?: mutableSetOf()
        accounts.remove(account.msisdn)
        if (accounts.size == 0) disabledAccounts.remove(clientId)
        accountManager.setValue("disabled_accounts", gson.toJson(disabledAccounts, object : TypeToken<Map<String, MutableSet<String>>>() {}.type))
    }
}
