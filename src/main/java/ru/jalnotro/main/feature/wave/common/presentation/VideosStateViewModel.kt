package ru.jalnotro.main.feature.wave.common.presentation

import androidx.lifecycle.ViewModel
import app.domain.price.ChannelFlowHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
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

    /** Mutes the videos, or gives them back the volume they had before muting. */
    fun toggleSoundState() {
        mutableState.update { VideoVolumeState(if (it.volume == 0f) lastVolume else 0f) }
    }

    /**
     * Only this class can change the volume state; collectors get the read-only StateFlow.
     */
    private val mutableState = MutableStateFlow(VideoVolumeState())
    val state: StateFlow<VideoVolumeState> = mutableState.asStateFlow()
}
