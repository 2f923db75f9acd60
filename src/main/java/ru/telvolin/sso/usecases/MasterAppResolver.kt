/*
 * Finds the master application among the provided apps and remembers its sha256 in storage. A
 * stored sha is tried first. If none is stored or nothing matches, the filter runs again with a
 * null sha, and any app found has its sha written back for the next call.
 */
package ru.telvolin.sso.usecases

import ru.telvolin.sso.data.SSOAppsProvider
import ru.telvolin.sso.data.Storage
import ru.telvolin.sso.data.filters.AccountFilter
import ru.telvolin.sso.data.filters.MasterShaFilter
import ru.telvolin.sso.data.model.SSOApplicationInfo

internal class MasterAppResolver(
    private val storage: Storage,
    private val appsProvider: SSOAppsProvider,
    private val appsFilter: AccountFilter,
) : ModelProvider {

    override fun invoke(): SSOApplicationInfo? {
        var masterApp: SSOApplicationInfo? = null
        if (storage.masterSha != null) {
            masterApp = appsFilter
                .filter(appsProvider.provide(), MasterShaFilter(storage.masterSha))
                .firstOrNull()
        }
        if (masterApp == null) {
            masterApp = appsFilter
                .filter(appsProvider.provide(), MasterShaFilter(null))
                .firstOrNull()
        }
        // When nothing is found, storage keeps its previous sha.
        masterApp?.let { storage.masterSha = it.sha256 }
        return masterApp
    }
}
