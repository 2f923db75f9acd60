package app.data.db

import java.util.Date

import ru.jalnotro.core.domain.entity.DistributionModel

/**
 * Stored version record of an app with its APK and SDK range; iconUrl and changeLog may be null.
 */
data class LastVersionDb(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val packageName: String,
    @JvmField val distributionModel: DistributionModel,
    @JvmField val iconUrl: String?,
    @JvmField val versionId: String,
    @JvmField val versionName: String,
    @JvmField val versionCode: Long,
    @JvmField val minSdk: Int,
    @JvmField val targetSdk: Int,
    @JvmField val changeLog: String?,
    @JvmField val updatedAt: Date,
    @JvmField val apkId: String,
    @JvmField val apkSize: Long,
)
