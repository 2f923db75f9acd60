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

    private val events = ChannelFlowHolder<VideosStateEvent>()
    val eventFlow: Flow<VideosStateEvent> = events.asFlow()

    var currentVideoId: String? = null

    var currentIndex: Int = 0

    /**
     * Defaults to 1f, normal playback speed.
     */
    var playbackSpeed: Float = 1f

    /**
     * Only this class can change the volume state; collectors get the read-only StateFlow.
     */
    private val mutableState = MutableStateFlow(VideoVolumeState())
    val state: StateFlow<VideoVolumeState> = mutableState.asStateFlow()
}
