/*
 * Converts an ApplicationDetails into an AppInfo, copying most fields one to one and flattening
 * nested data: the cover's download URL, the published version rebuilt as a VersionInfo, and the
 * promotion's discount price and percent. The top-level extension only delegates to the object
 * method, so both give the same result.
 */
package app.mapper2

import app.model4.ApplicationDetails
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.entity.app.VersionInfo

object AppInfoMapper {
    @JvmStatic
    fun toAppInfo(details: ApplicationDetails): AppInfo = with(details) {
        // A missing cover, published version or promotion yields null in the matching AppInfo
        // fields rather than an error.
        return AppInfo(
            id = id,
            name = name,
            description = description,
            coverUrl = cover?.downloadUrl,
            iconUrl = iconUrl,

            packageName = packageName,
            distributionModel = distributionModel,

            price = price,
            builtinInApps = builtinInApps,
            promoTitle = promoTitle,

            versionInfo = publishedVersion?.let { version ->
                VersionInfo(
                    versionName = version.name,
                    versionCode = version.code,
                    updatedAt = version.updatedAt,
                    apkSize = version.apk.fileSize,

                    minAndroidSdkLevel = version.minAndroidSdkLevel,
                    targetAndroidSdkLevel = version.targetAndroidSdkLevel,

                    changeLog = version.changeLog,
                )
            },

            videoUrl = videoUrl,

            slug = slug,

            label = label,
            discountPrice = promotion?.discountPrice,
            discountPercent = promotion?.discountPercent,

            aplusPlans = aplusPlans,
            applicationType = applicationType,
            aplusPatchedApId = aplusPatchedApId,
        )
    }
}

fun ApplicationDetails.toAppInfo(): AppInfo = AppInfoMapper.toAppInfo(this)
