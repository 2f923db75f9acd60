/*
 * Reads and writes user data on one fixed Android account through AccountManager. A
 * SecurityException is logged and swallowed: a read then returns null and a write does nothing.
 */
package ru.telvolin.sso.account.manager

import android.accounts.Account
import android.accounts.AccountManager
import ru.telvolin.sso.account.SSOAccountDependencies.sdkLoggerValue as logger
import ru.telvolin.sso.logger.SSOLogCategory

internal class AccountManagerLocal(private val am: AccountManager) : KeyValueStore {

    companion object {
        @JvmField
        val ACCOUNT: Account = Account("MTC", "ru.telvolin.app")
    }

    override fun getValue(key: String): String? = try {
        // Blank results become null, so "" or "   " read the same as a key that was never set.
        am.getUserData(ACCOUNT, key)?.takeIf { it.isNotBlank() }
    } catch (e: SecurityException) {
        logger.e("SSOAccountManagerLocal", "Error on getUserData($key)", category = SSOLogCategory.ACCOUNT_MANAGER, exception = e)
        null
    }

    override fun setValue(key: String, value: String?) {
        try {
            am.setUserData(ACCOUNT, key, value)
        } catch (e: SecurityException) {
            logger.e("SSOAccountManagerLocal", "Error on setUserData($key)", category = SSOLogCategory.ACCOUNT_MANAGER, exception = e)
        }
    }
}
