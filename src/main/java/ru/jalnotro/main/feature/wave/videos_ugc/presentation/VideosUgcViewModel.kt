/*
 * Asks once, at creation, whether to send the video scroll tutorial event, and records a
 * screen-show analytics call each time onShow runs. Both jobs run in viewModelScope, so clearing
 * the ViewModel cancels them. The UI receives one-off events through eventFlow.
 */
package ru.jalnotro.main.feature.wave.videos_ugc.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.EventChannel
import ru.jalnotro.main.common.domain.usecase.GetInitialDataUseCase
import ru.jalnotro.main.feature.wave.videos_ugc.entity.VideosUgcEvent
import ru.jalnotro.main.feature.wave.videos_ugc.entity.VideosUgcFragmentArguments
import ru.jalnotro.analytics.domain.usecase.RecordShowScreenUseCase
import ru.jalnotro.storage.domain.usecase.IsVideoScrollTutorialShowedUseCaseImpl
import ru.jalnotro.storage.domain.usecase.SetVideoScrollTutorialShowedUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.AppDetailsTapUseCase

class VideosUgcViewModel(
    getInitialDataUseCase: GetInitialDataUseCase<VideosUgcFragmentArguments>,
    val recordAppDetailsTapUseCase: AppDetailsTapUseCase,
    isVideoScrollTutorialShowedUseCase: IsVideoScrollTutorialShowedUseCaseImpl,
    setVideoScrollTutorialShowedUseCase: SetVideoScrollTutorialShowedUseCaseImpl,
    private val recordShowScreenUseCase: RecordShowScreenUseCase,
) : ViewModel() {

    /**
     * Events sent here reach observers through eventFlow, which exposes this same channel's flow.
     */
    val events = EventChannel<VideosUgcEvent>()
    val eventFlow: Flow<VideosUgcEvent> = events.flow

    init {
        // Because && short-circuits, the initial arguments are read only when the stored flag says
        // the tutorial has not been shown.
        viewModelScope.launch {
            // The scroll tutorial is shown only once, and only when the arguments ask for it
            if (!isVideoScrollTutorialShowedUseCase.isVideoScrollTutorialShowed() && getInitialDataUseCase().showTutorial) {
                events.send(VideosUgcEvent.ShowTutorial)
                // The flag is stored only after ShowTutorial has been sent, so a cancellation
                // before this point leaves the tutorial still pending.
                setVideoScrollTutorialShowedUseCase.setVideoScrollTutorialShowed()
            }
        }
    }

    fun onShow() {
        viewModelScope.launch {
            recordShowScreenUseCase(ScreenName.VideosUgcScreen)
        }
    }
}
