/*
 * Adds a phone number to a client's disabled set, then writes the whole disabled-accounts JSON
 * back to the store.
 */
package ru.telvolin.sso.usecases.seamless

import com.google.gson.reflect.TypeToken
import ru.telvolin.sso.account.manager.KeyValueStore
import ru.telvolin.sso.data.SSOAccount

public class DisabledAccountAdder(private val accountManager: KeyValueStore) : AccountConsumer {
    override fun accept(account: SSOAccount, clientId: String) {
        val disabledAccounts= accountManager.loadDisabledAccounts().toMutableMap()

        // A missing client gets an empty set first. A number already in the set leaves it
        // unchanged, but the value is still rewritten.
        if (disabledAccounts[clientId] == null) disabledAccounts[clientId] = mutableSetOf()

        disabledAccounts[clientId]?.add(account.msisdn)

        accountManager.setValue("disabled_accounts", gson.toJson(disabledAccounts, object : TypeToken<Map<String, MutableSet<String>>>() {}.type))
    }
}
