/*
 * Stores update-availability info in a DataStore and exposes it as a flow of UpdateStatus2. update
 * writes the status, version and link, markStarted and markFinished record or clear the notified
 * install and update version codes, and clear resets the status and both codes. Every write goes
 * through the same double runCatching: the inner one keeps the old data if building fails, and the
 * outer one drops errors thrown by updateData, so callers get no exception from a failed write.
 */
package ru.jalnotro.storage.data.storage

import androidx.datastore.core.DataStore
import app.model2.UpdateInfo
import app.model3.UpdateStatus2
import app.model4.JalnoTroVersion
import app.storage.api.SyncStateStorage
import appversion.GetVersionUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import ru.jalnotro.core.data.datastore.entity.UpdateStatus

class UpdateBazarStorageImpl(
    private val datastore: DataStore<UpdateInfo>,
    private val getVersionUseCase: GetVersionUseCase,
) : SyncStateStorage {

    /**
     * Clearing the status makes getStateFlow emit UpToDate, while the stored version name, code
     * and link are kept.
     */
    override suspend fun clear() {
        runCatching {
            datastore.updateData { pref ->
                // A failed edit keeps the stored data unchanged
                runCatching {
                    pref.toBuilder()
                        .clearNotifiedUpdateVersion()
                        .clearNotifiedInstallVersion()
                        .clearStatus()
                        .build()
                }.getOrElse { pref }
            }
        }
    }

    /**
     * Each stored snapshot is mapped on its own, and with mapLatest a newer snapshot cancels the
     * mapping of the previous one.
     */
    override fun getStateFlow(): Flow<UpdateStatus2> = datastore.data.mapLatest {
        var state: UpdateStatus2 = UpdateStatus2.UpToDate
        // Any other status, including an unset one, yields UpToDate.
        if (it.status == UpdateStatus.CRITICAL || it.status == UpdateStatus.REGULAR) {
            // Example: with a stored versionCode of 120 and an installed 118, an update is
            // reported, but a stored 118 gives UpToDate even when the status is CRITICAL.
            val appVersion = JalnoTroVersion()
            // Only a version newer than the installed one is reported as an update
            if (it.versionCode > appVersion.versionCode) {
                state = if (it.status == UpdateStatus.CRITICAL) {
                    // The stored empty link becomes null again here, matching how update stores a
                    // null link as an empty string.
                    UpdateStatus2.UpdateInfo.Critical(
                        versionName = it.versionName,
                        versionCode = it.versionCode,
                        updateLink = it.updateLink.ifEmpty { null },
                        notifiedUpdateVersion = it.notifiedUpdateVersion,
                        notifiedInstallVersion = it.notifiedInstallVersion,
                    )
                } else {
                    UpdateStatus2.UpdateInfo.Regular(
                        versionName = it.versionName,
                        versionCode = it.versionCode,
                        updateLink = it.updateLink.ifEmpty { null },
                        notifiedUpdateVersion = it.notifiedUpdateVersion,
                        notifiedInstallVersion = it.notifiedInstallVersion,
                    )
                }
            }
        }
        state
    }

    override suspend fun update(
        isRequired: Boolean,
        versionName: String,
        versionCode: Long,
        updateLink: String?,
    ) {
        runCatching {
            datastore.updateData { pref ->
                runCatching {
                    // The notified version fields are left untouched, so marks recorded earlier
                    // stay in place when new update info arrives.
                    pref.toBuilder().setStatus(if (isRequired) UpdateStatus.CRITICAL else UpdateStatus.REGULAR)
                        .setVersionName(versionName)
                        .setVersionCode(versionCode)
                        .setUpdateLink(updateLink ?: "")
                        .build()
                }.getOrElse { pref }
            }
        }
    }

    /**
     * Writes the notified install version, and a null code clears it instead.
     */
    override suspend fun markStarted(versionCode: Long?) {
        runCatching {
            datastore.updateData { pref ->
                runCatching {
                    pref.toBuilder().apply {
                        if (versionCode != null) {
                            setNotifiedInstallVersion(versionCode)
                        } else {
                            clearNotifiedInstallVersion()
                        }
                    }.build()
                }.getOrElse { pref }
            }
        }
    }

    /**
     * Writes the notified update version, and a null code clears it instead.
     */
    override suspend fun markFinished(versionCode: Long?) {
        runCatching {
            datastore.updateData { pref ->
                runCatching {
                    pref.toBuilder().apply {
                        if (versionCode != null) {
                            setNotifiedUpdateVersion(versionCode)
                        } else {
                            clearNotifiedUpdateVersion()
                        }
                    }.build()
                }.getOrElse { pref }
            }
        }
    }
}
