package app.data.db

import java.util.Date

import ru.jalnotro.core.domain.entity.DistributionModel

/**
 * Stored version record of an app with its APK and SDK range; iconUrl and changeLog may be null.
 */
data class LastVersionsDb(
    val id: String,
    val name: String,
    val packageName: String,
    val distributionModel: DistributionModel,
    val iconUrl: String?,
    val versionId: String,
    val versionName: String,
    val versionCode: Long,
    val minSdk: Int,
    val targetSdk: Int,
    val changeLog: String?,
    val updatedAt: Date,
    val apkId: String,
    val apkSize: Long,
)
