/*
 * Holds the shared Gson instance and the reader that turns the stored disabled-accounts JSON into
 * a map from client id to phone numbers. The adder, remover and query each call this reader before
 * acting.
 */
package ru.telvolin.sso.usecases.seamless

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.account.manager.KeyValueStore
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

internal val gson=Gson()

// msisdn отключённых аккаунтов, сгруппированные по clientId
internal fun KeyValueStore.loadDisabledAccounts(): Map<String, MutableSet<String>> = getValue("disabled_accounts")?.let {
    // A missing value, a JSON null and a parse failure (which is logged) all yield an empty
    // mutable map.
    try {
        gson.fromJson<Map<String, MutableSet<String>>>(it, object : TypeToken<Map<String, MutableSet<String>>>() {}.type)
    } catch (e: Exception) {
        SSOAccountDependencies.logger?.log(SSOLog.Error("Error on parse disabled accounts", SSOLogCategory.SYSTEM, e))
        null
    }
} ?: mutableMapOf()
