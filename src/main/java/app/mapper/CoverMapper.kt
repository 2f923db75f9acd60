/*
 * Wraps a cover in MediaInfo with a fixed position 0 and the name "cover", so it shares the
 * screenshot model.
 */
package app.mapper

import app.data.response.CoverResponse
import app.model4.MediaInfo

fun CoverResponse.toCover(): MediaInfo = MediaInfo(
    resolutionY = resolutionY,
    resolutionX = resolutionX,
    position = 0,
    name = "cover",
    downloadUrl = downloadUrl
)
