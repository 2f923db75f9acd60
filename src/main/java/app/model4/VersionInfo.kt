/*
 * Holds one app release: version name and numeric code, APK data, an optional changelog and
 * screenshots, and the minimum and target Android SDK levels, with a toString override that prints
 * every field.
 */
package app.model4

import java.util.Date

data class VersionInfo(
    val updatedAt: Date,
    val changeLog: String?,
    val name: String,
    val id: String,
    val code: Long,
    val apk: ApkInfo,
    val screenshots: List<MediaInfo>?,
    val minAndroidSdkLevel: Int,
    val targetAndroidSdkLevel: Int
) {
    // Reports itself as "VersionInfo" regardless of the Kotlin class name.
    override fun toString(): String =
        "VersionInfo(updatedAt=$updatedAt, changeLog=$changeLog, name=$name, id=$id, code=$code, apk=$apk, " +
            "screenshots=$screenshots, minAndroidSdkLevel=$minAndroidSdkLevel, " +
            "targetAndroidSdkLevel=$targetAndroidSdkLevel)"
}
