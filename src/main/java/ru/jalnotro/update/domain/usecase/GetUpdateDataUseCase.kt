/*
 * Asks the store version API whether the running build needs updating and maps the answer to an
 * update status. The local version code is sent to getStoreVersionUpdates, and the returned
 * updateType string selects a critical update, a recommended one, or up to date, inside
 * safeLauncher.runSuspendCatching.
 */
package ru.jalnotro.update.domain.usecase

import app.model3.UpdateStatus2 as UpdateStatus
import app.model3.UpdateStatus2.UpToDate
import app.model3.UpdateStatus2.UpdateInfo
import appversion.GetVersionUseCase
import ru.jalnotro.core.utils.extensions.longOrZero
import ru.jalnotro.network.domain.SafeLauncherImpl
import storeversion.StoreVersionApi

class GetUpdateDataUseCase(
    private val versionUseCase: GetVersionUseCase,
    private val updatePublicApi: StoreVersionApi,
    private val safeLauncher: SafeLauncherImpl,
) {

    suspend operator fun invoke(): Result<UpdateStatus> {
        // This call sits outside runSuspendCatching, so a throw here reaches the caller directly.
        val version = versionUseCase.getVersion()
        return safeLauncher.runSuspendCatching {
            val api = updatePublicApi.getStoreVersionUpdates(version.versionCode)
            // Only the two exact strings produce an update; any other value yields UpToDate. A
            // missing versionName becomes an empty string and a missing versionCode becomes 0.
            when (api.updateType) {
                "update_required" -> UpdateInfo.Critical(
                    versionName = api.versionName ?: "",
                    versionCode = api.versionCode.longOrZero(),
                    updateLink = api.updateLink,
                    null,
                    null,
                )

                "update_recommended" -> UpdateInfo.Regular(
                    versionName = api.versionName ?: "",
                    versionCode = api.versionCode.longOrZero(),
                    updateLink = api.updateLink,
                    null,
                    null,
                )

                else -> UpToDate
            }
        }
    }
}
