/*
 * Persists SSO accounts as a JSON array of token strings under a single key in a KeyValueStore.
 * Each call rereads the whole array and each write rewrites it in full, so nothing is cached
 * between calls. The removals share retainAccounts, which decodes the accounts, keeps those
 * passing a predicate and saves their tokens back.
 */
package ru.telvolin.sso.account.storage

import com.google.gson.Gson
import ru.telvolin.sso.account.manager.KeyValueStore
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.utils.JwtUtils

internal class GsonAccountStore(
    private val am: KeyValueStore,
    private val storageKey: String
) : AccountStorage {

    override fun getAccounts(): List<SSOAccount> {
        val json = am.getValue(storageKey)
        // A missing or blank value reads as an empty list and never reaches the parser.
        val tokens = if (json.isNullOrBlank()) {
            emptyArray<String>()
        } else {
            gson.fromJson(json, Array<String>::class.java)
        }
        return tokens.map { SSOAccount(it) }
    }

    private fun retainAccounts(predicate: (SSOAccount) -> Boolean) {
        val accounts = getAccounts()
        val retainedList = accounts
            .filter(predicate)
            .map { it.token }
            .toTypedArray()

        am.setValue(storageKey, gson.toJson(retainedList))
    }

    override fun addAccount(account: SSOAccount) {
        val msisdn = JwtUtils.extractMsisdn(account.token)

        val json = am.getValue(storageKey)
        val tokens = if (json.isNullOrBlank()) {
            emptyArray<String>()
        } else {
            gson.fromJson(json, Array<String>::class.java)
        }
        // Drop the same token and any other token for the same msisdn before appending the new one
        val accounts = tokens.filter { it != account.token && JwtUtils.extractMsisdn(it) != msisdn }
        // The new token goes last, so stored [A, B], where B shares the new token's msisdn,
        // becomes [A, new].
        val newAccounts = (accounts + account.token).toTypedArray()
        am.setValue(storageKey, gson.toJson(newAccounts))
    }

    override fun remove(account: SSOAccount) {
        retainAccounts { it.token != account.token }
    }

    override fun removeByMsisdn(msisdn: String) {
        retainAccounts { JwtUtils.extractMsisdn(it.token) != msisdn }
    }

    companion object {
        private val gson = Gson()
    }
}
