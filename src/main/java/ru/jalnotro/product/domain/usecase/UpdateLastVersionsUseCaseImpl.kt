/*
 * Fetches the latest published versions of the given packages, passing this device's ABIs and
 * screen density. It drops versions that need a newer Android SDK, writes the rest into the
 * last-versions DAO and returns the same filtered list as AppsUpdates. The whole sequence runs
 * inside safeLauncher.runSuspendCatching, so the caller receives its Result.
 */
package ru.jalnotro.product.domain.usecase

import android.os.Build
import api.ApplicationVersionsApi
import app.data.db.LastVersionDb
import app.data.response.PackagesRequest
import app.mapper.toAppDetails
import app.model4.AppsUpdates
import ru.jalnotro.core.utils.extensions.intOrZero
import ru.jalnotro.core.utils.extensions.longOrZero
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.storage.domain.usecase.LastVersionsDaoHolder
import app.update2.UpdateLastVersionsUseCase
import java.util.Date

class UpdateLastVersionsUseCaseImpl(
    private val productPrivateApi: ApplicationVersionsApi,
    private val safeLauncher: SafeLauncherImpl,
    private val saveLastVersionsUseCase: LastVersionsDaoHolder,
    private val getDeviceDensityUseCase: DeviceDensityUseCase
) : UpdateLastVersionsUseCase {
    override suspend operator fun invoke(packages: List<String>) = safeLauncher.runSuspendCatching {
        // An empty package list skips the network request. It still reaches updateLastVersions,
        // with an empty list.
        val allUpdates = if (packages.isEmpty()) {
            emptyList()
        } else {
            // Build.SUPPORTED_ABIS is passed with null entries removed. Each response item is
            // converted by toAppDetails before filtering.
            productPrivateApi.postLastVersions(
                PackagesRequest(
                    packages = packages.map { it },
                    deviceCpus = Build.SUPPORTED_ABIS.filterNotNull(),
                    density = getDeviceDensityUseCase.getDeviceDensity()
                )
            )
                .map { it.toAppDetails() }
        }

        // Keep only versions this device's Android SDK level can install
        val updates = allUpdates.filter {
            it.publishedVersion?.minAndroidSdkLevel?.intOrZero() ?: 0 <= Build.VERSION.SDK_INT
        }

        // Only the SDK-filtered updates are stored, so the database and the returned AppsUpdates
        // hold the same apps.
        saveLastVersionsUseCase.lastVersionsDao.updateLastVersions(
            updates.map { applicationDetails ->
                applicationDetails.run {
                    // When publishedVersion or one of its fields is null, string columns become ""
                    // and updatedAt becomes the time of this mapping. Numeric columns go through
                    // intOrZero or longOrZero.
                    LastVersionDb(
                        id = this.id,
                        name = this.name,
                        packageName = this.packageName,
                        distributionModel = this.distributionModel,
                        iconUrl = this.iconUrl,
                        versionId = this.publishedVersion?.id ?: "",
                        versionName = this.publishedVersion?.name ?: "",
                        versionCode = publishedVersion?.code.longOrZero(),
                        minSdk = this.publishedVersion?.minAndroidSdkLevel.intOrZero(),
                        targetSdk = this.publishedVersion?.targetAndroidSdkLevel.intOrZero(),
                        changeLog = this.publishedVersion?.changeLog ?: "",
                        updatedAt = this.publishedVersion?.updatedAt ?: Date(),
                        apkId = this.publishedVersion?.apk?.id ?: "",
                        apkSize = this.publishedVersion?.apk?.fileSize.longOrZero()
                    )
                }
            }
        )
        // The returned apps are the filtered updates, in the order the API returned them.
        AppsUpdates(
            apps = updates
        )
    }
}
