/*
 * Media item with a Y and X resolution, a name, an optional download URL and a position.
 */
package app.model4

data class MediaInfo(
    val resolutionY: Int,
    val resolutionX: Int,
    val name: String,
    val downloadUrl: String?,
    val position: Int,
)
