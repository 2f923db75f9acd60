/*
 * Holds the video screen's UI state and one-off events for the app given in the fragment
 * arguments. Playback, pause and progress values from the saved state handle are combined into
 * VideoUiState for as long as the view model scope lives. An app details click records an
 * analytics tap and then emits an event to open that app's details.
 */
package ru.jalnotro.main.feature.wave.video.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.details.mapping.toDetailsArguments
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jalnotro.analytics.domain.usecase.AppDetailsTapUseCase
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.utils.extensions.toAnalyticsProduct
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.feature.wave.video.presentation.entity.VideoFragmentArguments
import app.events.AppEvent
import app.events.VideoUiState

class VideoViewModel internal constructor(
    val savedStateHandle: SavedStateHandle,
    getInitialDataUseCase: FragmentArgsHolder<*>,
    private val recordAppDetailsTapUseCase: AppDetailsTapUseCase,
) : ViewModel() {

    /**
     * The arguments must be VideoFragmentArguments, or the cast throws when the view model is
     * built.
     */
    val appInfo: AppInfo = (getInitialDataUseCase.getArguments() as VideoFragmentArguments).app

    private val mutableState = MutableStateFlow(VideoUiState())
    val state: StateFlow<VideoUiState> = mutableState.asStateFlow()

    val events = ChannelFlowHolder<AppEvent>()
    val eventFlow: Flow<AppEvent> = events.asFlow()

    init {
        // Keeps the playback state in sync with the values saved in the state handle
        viewModelScope.launch {
            // With nothing saved, the defaults give progress 0 and canPlaying false, because the
            // paused flag starts as true.
            combine(
                savedStateHandle.getStateFlow("saved.playback", true),
                savedStateHandle.getStateFlow("saved.is.paused", true),
                savedStateHandle.getStateFlow("saved.progress", 0L),
            ) { playback, isPaused, progress ->
                mutableState.update { state ->
                    val canPlaying = playback && !isPaused
                    // Keeps the previous soundLevel. For example, playback true, paused false and
                    // progress 1200 give progress 1200 with canPlaying true.
                    VideoUiState(progress, canPlaying, state.soundLevel)
                }
            }.collect()
        }
    }

    fun onAppDetailsClick() {
        val screenName = ScreenName.Video
        // The tap is recorded before the event is emitted, and both use the same screen name.
        recordAppDetailsTapUseCase.trackAppDetailsTap(screenName, appInfo.toAnalyticsProduct(), "video")

        val event = AppEvent.ShowAppDetails(appInfo.toDetailsArguments(screenName))
        events.setValue(event)
    }
}
