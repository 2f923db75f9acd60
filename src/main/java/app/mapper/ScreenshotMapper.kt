/*
 * Copies a screenshot response into MediaInfo field by field, keeping the server position that
 * ScreenshotComparator sorts by.
 */
package app.mapper

import app.data.response.AppScreenshotSchemaResponse
import app.model4.MediaInfo

fun AppScreenshotSchemaResponse.toScreenshot(): MediaInfo =
    MediaInfo(
        resolutionY = resolutionY,
        resolutionX = resolutionX,
        position = position,
        name = name,
        downloadUrl = downloadUrl
    )
