/*
 * Chooses the key-value store that backs account data. getStore first looks for a device account
 * named like AccountManagerLocal.ACCOUNT and, if found, uses AccountManager directly. Otherwise
 * findSsoStore asks ModelProvider for an app: if one is found, its content provider is used, and
 * if not, a stub that keeps nothing. The lookup is timed and logged.
 */
package ru.telvolin.sso.account.manager

import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import ru.telvolin.sso.account.SSOAccountDependencies.sdkLoggerValue as logger
import ru.telvolin.sso.logger.Tracer
import ru.telvolin.sso.usecases.ModelProvider

internal class AccountManagerFinder(
    private val context: Context,
    private val am: AccountManager,
    private val getSSOMasterAppUseCase: ModelProvider
) : ManagerAccountSource {

    @SuppressLint("MissingPermission")
    override fun getStore(): KeyValueStore {
        // Any throwable while listing accounts, such as a denied permission, counts as no local
        // account, so the search falls through to findSsoStore.
        val localAccountFound = try {
            // Names are compared ignoring case, so "mtc" matches the ACCOUNT name too.
            am.accounts.any { account ->
                account.name.equals(AccountManagerLocal.ACCOUNT.name, ignoreCase = true)
            }
        } catch (t: Throwable) {
            false
        }
        if (localAccountFound) {
            return AccountManagerLocal(AccountManager.get(context))
        }
        return findSsoStore()
    }

    fun findSsoStore(): KeyValueStore {
        // The same FIND_SSO tag must close the span in Tracer.end, whose result is logged as the
        // elapsed millis.
        Tracer.start("FIND_SSO")
        val appInfo = getSSOMasterAppUseCase()
        logger.d(
            "search_master_app",
            "Search time to find sdk sso: ${Tracer.end("FIND_SSO", true)} millis, is found: ${appInfo != null}"
        )
        return if (appInfo != null) {
            AccountManagerRemote(context, appInfo.packageName)
        } else {
            AccountManagerStub()
        }
    }
}
