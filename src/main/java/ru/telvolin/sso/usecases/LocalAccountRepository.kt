/*
 * Keeps one account name per package inside a single JSON object stored under "local_key", keyed
 * by package name. Reads check the stored name and clear this package's entry when the check
 * fails. Writes read, update and rewrite the whole object so that other packages' entries are
 * kept.
 */
package ru.telvolin.sso.usecases

import org.json.JSONObject
import ru.telvolin.sso.account.manager.KeyValueStore

internal class LocalAccountRepository(
    private val accountManager: KeyValueStore,
    private val packageName: String,
    private val validationUseCase: AccountNameChecker,
) : LocalAccountStore {

    companion object {
        private const val KEY_VALUE_STORE_LOCAL_KEY = "local_key"
    }

    override fun getLocalAccount(): String? {
        val savedMap = accountManager.getValue(KEY_VALUE_STORE_LOCAL_KEY)
        var accountName: String? = null

        if (savedMap != null) {
            val result = try {
                // Malformed JSON or a missing key throws here and gives null. put(packageName,
                // null) removes the key, so a cleared entry reads as absent.
                JSONObject(savedMap)[packageName].toString()
            } catch (e: Exception) {
                null
            }

            if (result != null) {
                if (validationUseCase.check(result)) {
                    accountName = result
                } else {
                    // The stored account is no longer valid: drop it for this package
                    accountManager.run {
                        val model = JSONObject(getValue(KEY_VALUE_STORE_LOCAL_KEY) ?: "{}")
                        model.put(packageName, null)
                        setValue(KEY_VALUE_STORE_LOCAL_KEY, model.toString())
                    }
                }
            }
        }
        return accountName
    }

    /**
     * includeDeleted is ignored. This also runs the check and may clear an invalid entry.
     */
    override fun hasAccount(includeDeleted: Boolean): Boolean = getLocalAccount() != null

    override fun setLocalAccount(account: String?) {
        val savedMap = accountManager.getValue(KEY_VALUE_STORE_LOCAL_KEY)
        val model = JSONObject(savedMap ?: "{}")
        model.put(packageName, account)
        accountManager.setValue(KEY_VALUE_STORE_LOCAL_KEY, model.toString())
    }
}
