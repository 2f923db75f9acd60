package app.data.response

import ad.b_2

/**
 * Resolution and position default to 0; downloadUrl alone may be null.
 */
data class AppScreenshotSchemaResponse(
    @b_2("resolution_y") val resolutionY: Int = 0,
    @b_2("resolution_x") val resolutionX: Int = 0,
    @b_2("name") val name: String = "",
    @b_2(value = "download_url") val downloadUrl: String? = null,
    @b_2("position") val position: Int = 0
)
