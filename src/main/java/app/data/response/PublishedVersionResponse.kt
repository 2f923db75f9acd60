package app.data.response

import ad.b_2

/**
 * Every field has a default, so it builds with no arguments; code defaults to -1, SDK levels to 0.
 */
data class PublishedVersionResponse(
    @b_2("updated_at") val updatedAt: String = "",
    @b_2("change_log") val changeLog: String? = null,
    @b_2("name") val name: String = "",
    @b_2("number") val code: Long = -1L,
    @b_2("id") val id: String = "",
    @b_2("apk") val apk: ApkResponse = ApkResponse(),
    @b_2("screenshots") val screenshots: List<AppScreenshotSchemaResponse>? = null,
    @b_2("min_android_sdk_level") val minAndroidSdkLevel: Int = 0,
    @b_2("target_android_sdk_level") val targetAndroidSdkLevel: Int = 0
)
