/*
 * Describes one published version of an app from JSON: name, changelog, APK record, screenshots
 * and SDK levels.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing number key leaves code at -1 and missing SDK levels
 * stay 0.
 */
data class PublishedVersionResponse(
    @SerializedName("updated_at") val updatedAt: String = "",
    @SerializedName("change_log") val changeLog: String? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("number") val code: Long = -1L,
    @SerializedName("id") val id: String = "",
    @SerializedName("apk") val apk: ApkResponse = ApkResponse(),
    @SerializedName("screenshots") val screenshots: List<AppScreenshotSchemaResponse>? = null,
    @SerializedName("min_android_sdk_level") val minAndroidSdkLevel: Int = 0,
    @SerializedName("target_android_sdk_level") val targetAndroidSdkLevel: Int = 0
)
