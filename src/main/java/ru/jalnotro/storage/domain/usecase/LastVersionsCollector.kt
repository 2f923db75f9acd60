/*
 * Converts each emitted list of LastVersionDb rows into a list of AppInfo and forwards it
 * downstream, one output list per input list.
 */
package ru.jalnotro.storage.domain.usecase

import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.entity.app.VersionInfo
import app.data.db.LastVersionDb

class LastVersionsCollector(
    private val downstream: FlowCollector<List<AppInfo>>
) : FlowCollector<List<LastVersionDb>> {
    /**
     * Row order is kept, and an empty input list yields an empty list downstream.
     */
    override suspend fun emit(value: List<LastVersionDb>) {
        // Only id, name, icon, package, distribution model and version fields come from the row;
        // every other AppInfo field gets null, false or an empty string.
        downstream.emit(value.map { dbModel ->
            AppInfo(
                dbModel.id,
                dbModel.name,
                null,
                null,
                dbModel.iconUrl,
                dbModel.packageName,
                dbModel.distributionModel,
                null,
                false,
                "",
                VersionInfo(
                    dbModel.versionName,
                    dbModel.versionCode,
                    dbModel.updatedAt,
                    dbModel.apkSize,
                    dbModel.minSdk,
                    dbModel.targetSdk,
                    dbModel.changeLog
                ),
                null,
                null,
                null,
                null,
                null,
                aplusPatchedApId = null
            )
        })
    }
}
