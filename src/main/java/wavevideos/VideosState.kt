package wavevideos

import ru.jalnotro.main.feature.wave.video.presentation.entity.VideoFragmentArguments

/** The pages of the videos pager and the page it opens on. */
data class VideosState(
    val videos: List<VideoFragmentArguments> = emptyList(),
    val startPosition: Int = 0,
)
