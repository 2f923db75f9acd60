/*
 * Caches avatar URLs per msisdn in memory and persists them as one JSON map under avatarListKey in
 * the key-value store. The map loads lazily on first use. saveAvatar changes only memory, so
 * changes reach the store only when flush is called. Lookups prefer the cached URL over the
 * account's own avatarUrl.
 */
package ru.telvolin.sso.data.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.account.manager.KeyValueStore
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

internal class AvatarRepository(
    private val accountManager: KeyValueStore
): TokenStore {

    private val avatarCache: Lazy<HashMap<String, String>> = lazy {
        val json = accountManager.getValue("avatarListKey")
        if (json == null) {
            hashMapOf()
        } else {
            // An unparsable stored value is logged and replaced by an empty map, so the earlier
            // avatars are overwritten at the next flush.
            try {
                val typeToken = object : TypeToken<HashMap<String, String>>() {}.type
                Gson().fromJson<HashMap<String, String>>(json, typeToken)
            } catch (e: Exception) {
                SSOAccountDependencies.logger?.log(SSOLog.Error("Error on load avatars from account manager", SSOLogCategory.SYSTEM, e))
                hashMapOf()
            }
        }
    }

    override fun getAvatarUrl(account: SSOAccount): String? {
        return avatarCache.value[account.msisdn] ?: account.avatarUrl
    }

    override fun saveAvatar(msisdn: String, avatarUrl: String?) {
        // Passing null removes the entry, so getAvatarUrl falls back to account.avatarUrl.
        if (avatarUrl == null) {
            avatarCache.value.remove(msisdn)
        } else {
            avatarCache.value[msisdn] = avatarUrl
        }
    }

    override fun flush() {
        try {
            accountManager.setValue("avatarListKey", Gson().toJson(avatarCache.value))
        } catch (e: Exception) {
            SSOAccountDependencies.logger?.log(SSOLog.Error("Error on save avatars to account manager", SSOLogCategory.SYSTEM, e))
        }
    }
}
