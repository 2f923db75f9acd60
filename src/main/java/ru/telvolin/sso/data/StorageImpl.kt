/*
 * Keeps the local account, a master hash and a flag in SharedPreferences, and runs only the
 * account through the cipher. After the first read or any write, the decrypted account is held in
 * memory, so later reads skip both the preferences and the cipher.
 */
package ru.telvolin.sso.data

import android.content.SharedPreferences

internal class StorageImpl(
    private val sp: SharedPreferences,
    private val cipher: SSOCipher,
) : Storage {

    private var localAccountCache: String? = null

    override var localAccount: String?
        get() {
            val value = localAccountCache
            // A null cache always falls through, so an absent account is looked up in preferences
            // on every read.
            if (value != null) return value
            val encrypted = sp.getString(KEY_LOCAL_ACCOUNT, null)
            localAccountCache = if (encrypted != null) cipher.decrypt(encrypted) else null
            return localAccountCache
        }
        set(value) {
            // The cache is updated before encryption, so it holds the plaintext even if encrypt
            // throws.
            this.localAccountCache = value
            val encrypted = if (value != null) cipher.encrypt(value) else null
            // apply() writes in the background, and putting a null string removes the key.
            sp.edit().putString(KEY_LOCAL_ACCOUNT, encrypted).apply()
        }

    override var masterSha: String?
        get() = sp.getString(KEY_MASTER_SHA, null)
        set(value) {
            sp.edit().putString(KEY_MASTER_SHA, value).apply()
        }

    override var isLocalAccountInSharedPrefs: Boolean
        get() = sp.getBoolean(KEY_IS_LOCAL_ACCOUNT_IN_SHARED_PREFS, false)
        set(value) {
            sp.edit().putBoolean(KEY_IS_LOCAL_ACCOUNT_IN_SHARED_PREFS, value).apply()
        }

    private companion object {

        const val KEY_LOCAL_ACCOUNT = "local_account"

        const val KEY_MASTER_SHA = "master_sha"

        const val KEY_IS_LOCAL_ACCOUNT_IN_SHARED_PREFS = "is_local_account"
    }

}
