/*
 * Drives the onboarding step where the user picks game categories. On creation it records a
 * screen-show analytics event and starts loading categories. Loading and saving each run as a flow
 * collected in viewModelScope. Both set isLoading and clear error when they start, apply the
 * result when it arrives, and on failure store NoInternetError for a NoNetworkException or
 * LoadingError for anything else. All screen state lives in one MutableStateFlow, and one-shot
 * navigation goes through the event channel.
 */
package ru.jalnotro.main.feature.onboarding.genreselector.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jalnotro.analytics.domain.usecase.RecordShowScreenUseCase
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.core.domain.entity.exception.NoNetworkException
import ru.jalnotro.core.domain.entity.onboarding.ApplicationCategory
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.EventChannel
import ru.jalnotro.main.feature.onboarding.genreselector.entity.GenreSelectorEvent
import ru.jalnotro.main.feature.onboarding.genreselector.entity.GenreSelectorState
import ru.jalnotro.onboarding.domain.usecase.GetApplicationCategoriesUseCaseImpl
import ru.jalnotro.onboarding.domain.usecase.SetApplicationCategoriesUseCaseImpl
import ru.jalnotro.views.presentation.entity.LoadingError
import ru.jalnotro.views.presentation.entity.NoInternetError

internal class GenreSelectorViewModel(
    private val recordShowScreenUseCase: RecordShowScreenUseCase,
    private val getApplicationCategoriesUseCase: GetApplicationCategoriesUseCaseImpl,
    private val setApplicationCategoriesUseCase: SetApplicationCategoriesUseCaseImpl,
    val analyticsManager: AnalyticsManagerImpl,
) : ViewModel() {

    private val mutableState = MutableStateFlow(GenreSelectorState())
    val state = mutableState

    private val eventChannel = EventChannel<GenreSelectorEvent>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Nothing in this class adds to or removes from this list; only checkLoadingIcons reads it.
     */
    val loadingIcons = mutableListOf<Any>()

    init {
        // Recording runs in its own coroutine, so category loading starts without waiting for
        // analytics.
        viewModelScope.launch {
            recordShowScreenUseCase(ScreenName.ONBOARDING_CATEGORIES)
        }
        loadApplicationCategories()
    }

    /**
     * Each call starts a new collection without cancelling an earlier one, so repeated calls such
     * as retries can overlap. Each emitted list replaces categories.
     */
    fun loadApplicationCategories() {
        getApplicationCategoriesUseCase.getApplicationCategories(CatalogType.Games)
            .onStart { mutableState.update { state -> state.copy(isLoading = true, error = null) } }
            .onEach { categories ->
                mutableState.update { state -> state.copy(isLoading = false, categories = categories) }
            }
            .catch { exception ->
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        error = if (exception is NoNetworkException) NoInternetError else LoadingError,
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Sets isLoading to true only while loadingIcons has items: two items gives true, none gives
     * false. Categories and error stay as they are.
     */
    fun checkLoadingIcons() {
        viewModelScope.launch {
            mutableState.update { state ->
                state.copy(isLoading = loadingIcons.isNotEmpty())
            }
        }
    }

    fun setApplicationCategories(categories: List<String>) {
        setApplicationCategoriesUseCase.setApplicationCategories(categories)
            .onStart { mutableState.update { state -> state.copy(isLoading = true, error = null) } }
            .onEach {
                // Navigation is requested for every emission of the save flow, before the loading
                // flag is cleared.
                eventChannel.send(GenreSelectorEvent.NavigateToFilters)
                mutableState.update { state -> state.copy(isLoading = false, error = null) }
            }
            .catch { exception ->
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        error = if (exception is NoNetworkException) NoInternetError else LoadingError,
                    )
                }
            }
            .launchIn(viewModelScope)
    }
}
