/*
 * Used when no account store is available: reads always return null and writes are dropped, and
 * each call logs only a debug line without the key or value.
 */
package ru.telvolin.sso.account.manager

import ru.telvolin.sso.account.SSOAccountDependencies.logger
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

internal class AccountManagerStub : KeyValueStore {

    override fun getValue(key: String): String? {
        logger?.log(SSOLog.Debug("[SSOAccountManagerStub] getUserData", SSOLogCategory.ACCOUNT_MANAGER))
        return null
    }

    override fun setValue(key: String, value: String?) {
        logger?.log(SSOLog.Debug("[SSOAccountManagerStub] setUserData", SSOLogCategory.ACCOUNT_MANAGER))
    }
}
