package ru.jalnotro.main.feature.wave.common.presentation

import androidx.lifecycle.ViewModel
import app.domain.price.ChannelFlowHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import videos.VideoVolumeState
import videos.VideosStateEvent

class VideosStateViewModel : ViewModel() {

    val events = ChannelFlowHolder<VideosStateEvent>()
    val eventFlow: Flow<VideosStateEvent> = events.asFlow()

    var currentVideoId: String? = null

    var currentIndex: Int = 0

    /**
     * Defaults to 1f, normal playback speed.
     */
    var playbackSpeed: Float = 1f

    /** The app whose video looped last, and how many times in a row it did. */
    var lastAppId: String? = null
    var repeatCount: Int = 0

    /** The volume before muting, to restore on unmute. */
    var lastVolume: Float = 1f

    /**
     * Only this class can change the volume state; collectors get the read-only StateFlow.
     */
    private val mutableState = MutableStateFlow(VideoVolumeState())
    val state: StateFlow<VideoVolumeState> = mutableState.asStateFlow()
}
