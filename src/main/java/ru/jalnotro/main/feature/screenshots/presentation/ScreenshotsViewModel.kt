/*
 * Keeps the screenshot list and the clicked item for the screenshots screen. Both are loaded once
 * from the fragment arguments in a coroutine launched when the view model is created. The list is
 * exposed read-only as a StateFlow that starts empty, and clickedMetadata stays null until loading
 * sets it.
 */
package ru.jalnotro.main.feature.screenshots.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.jalnotro.core.presentation.entity.MediaMetadata
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.feature.screenshots.presentation.entity.ScreenshotsFragmentArguments

internal class ScreenshotsViewModel(private val getInitialDataUseCase: FragmentArgsHolder<ScreenshotsFragmentArguments>) : ViewModel() {

    /**
     * Elements are nullable to match the arguments' list type.
     */
    private val mutableScreenshots = MutableStateFlow<List<MediaMetadata?>>(emptyList())
    val screenshots = mutableScreenshots.asStateFlow()
    /**
     * Only this class can assign it; readers such as ClickedPageScroller see only the loaded
     * value.
     */
    var clickedMetadata: MediaMetadata? = null
        private set

    init {
        viewModelScope.launch {
            val arguments = getInitialDataUseCase.getArguments()
            mutableScreenshots.value = arguments.screenshots
            clickedMetadata = arguments.clicked
        }
    }
}
