package ru.jalnotro.main.feature.wave.videos.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.feature.wave.video.presentation.entity.VideoFragmentArguments
import ru.jalnotro.main.feature.wave.videos.presentation.entity.VideosFragmentArguments
import ru.jalnotro.storage.domain.usecase.IsVideoScrollTutorialShowedUseCaseImpl
import ru.jalnotro.storage.domain.usecase.SetVideoScrollTutorialShowedUseCaseImpl
import app.nullobject.Empties
import wavevideos.VideosState

class VideosViewModel internal constructor(
    getInitialDataUseCase: FragmentArgsHolder<*>,
    savedStateHandle: SavedStateHandle,
    isVideoScrollTutorialShowedUseCase: IsVideoScrollTutorialShowedUseCaseImpl,
    setVideoScrollTutorialShowedUseCase: SetVideoScrollTutorialShowedUseCaseImpl,
): ViewModel() {

    val mutableState: MutableStateFlow<VideosState> = MutableStateFlow(VideosState())
    val state: StateFlow<VideosState> = mutableState.asStateFlow()

    private val events: ChannelFlowHolder<Empties> = ChannelFlowHolder()
    val eventFlow: Flow<Empties> = events.asFlow()

    private var startPosition: Int = 0

    /** The page the pager settled on last (the fragment keeps it). */
    var currentPosition: Int = 0
    private val arguments: VideosFragmentArguments

    init {
        // Throws ClassCastException unless the holder carries VideosFragmentArguments.
        arguments = getInitialDataUseCase.getArguments() as VideosFragmentArguments
        val onePage: Boolean = arguments.apps.size == 1
        val padded = if (onePage) arguments.apps
        // Last item in front and first item at the end let the pager loop around
        else listOf(arguments.apps[arguments.apps.size - 1]) + arguments.apps + arguments.apps[0]
        // With several apps the list gets an extra leading item, so the start shifts by one
        val paddedStart = if (onePage) arguments.startPosition else arguments.startPosition + 1
        // Only items that keep their videoUrl count towards the start in the shown list
        startPosition = padded.take(paddedStart).count { it.videoUrl != null }
        // Apps must be non-empty. For apps [A, B, C] with startPosition 1 the list is [C, A, B, C,
        // A] and the start becomes 2, which is B again. Apps without videoUrl are dropped after
        // this padding.
        mutableState.update {
            VideosState(
                videos = padded
                    .filter { it.videoUrl != null }
                    .map { VideoFragmentArguments(app = it) },
                startPosition = startPosition,
            )
        }
        // The tutorial event goes out only while the shown flag is unset, and the flag is set
        // right after sending it, so later launches skip it.
        viewModelScope.launch {
            if (!isVideoScrollTutorialShowedUseCase.isVideoScrollTutorialShowed()) {
                events.setValue(Empties.EmptyImpl.INSTANCE)
                setVideoScrollTutorialShowedUseCase.setVideoScrollTutorialShowed()
            }
        }
    }

}
