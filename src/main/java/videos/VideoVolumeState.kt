package videos

/**
 * The volume shared by the video pages: 0 is muted, and a negative value (the start) leaves the
 * player's own volume as it is.
 */
data class VideoVolumeState(val volume: Float = -1f)
