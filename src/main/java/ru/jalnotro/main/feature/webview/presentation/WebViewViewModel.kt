/*
 * Holds the web screen's UI state and drives the link load. Initial state comes from the fragment
 * arguments. On creation it reads the theme setting into uiMode and then starts a delayed load. A
 * load sets isLoading, waits, and checks the network. It then either sets a no-internet warning or
 * emits an OpenWebView action on linkEventFlow. onPageLoaded must be called to drop the loader.
 * Web errors also route through updateConnectionState, which toggles the warning.
 */
package ru.jalnotro.main.feature.webview.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jalnotro.R
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.feature.webview.domain.entity.WebViewFragmentArguments
import ru.jalnotro.network.domain.usecase.HasNetworkConnectionUseCase
import ru.jalnotro.settings.domain.usecase.GetJalnoTroSettingsUseCaseImpl
import ru.jalnotro.views.presentation.entity.WarningContent
import webview.WebViewAction
import webview.WebViewUiState

class WebViewViewModel(
    private val getInitialDataUseCase: FragmentArgsHolder<Any>,
    private val recordShowScreenUseCase: AnalyticsManagerUseCase,
    private val getJalnoTroSettingsUseCase: GetJalnoTroSettingsUseCaseImpl,
    private val hasNetworkConnectionUseCase: HasNetworkConnectionUseCase
) : ViewModel() {

    /**
     * The cast fails at construction if the holder carries another type; uiMode -1 means no
     * setting has been read yet.
     */
    private val state = MutableStateFlow(
        (getInitialDataUseCase.getArguments() as WebViewFragmentArguments).let { arguments ->
            WebViewUiState(
                title = arguments.title,
                link = arguments.link,
                screenDestination = arguments.screenDestination,
                isSharable = arguments.isSharable,
                description = arguments.description,
                uiMode = -1,
                warningContent = null,
                isLoading = false
            )
        }
    )

    val uiState = state.asStateFlow()

    private val linkEvents = ChannelFlowHolder<WebViewAction>()
    val linkEventFlow = linkEvents.asFlow()

    init {
        viewModelScope.launch {
            // The first load starts only after this read finishes; if the read fails, uiMode stays
            // -1.
            getJalnoTroSettingsUseCase.getJalnoTroSettings().getOrNull()?.let { jalnoTroSettings ->
                state.update {
                    it.copy(uiMode = jalnoTroSettings.uiMode.value)
                }
            }
            debounceLoadLink()
        }
    }

    /**
     * Returns the connection result to callers such as debounceLoadLink and sets or clears the
     * no-internet warning as a side effect.
     */
    fun updateConnectionState(): Boolean =
        hasNetworkConnectionUseCase().also { connected ->
            if (connected) {
                state.update { it.copy(warningContent = null) }
            } else {
                state.update {
                    it.copy(
                        warningContent = object : WarningContent(
                            R.drawable.img_refresh,
                            R.string.common_error_no_internet,
                            true,
                            null,
                            0,
                            null,
                            true
                        ) {}
                    )
                }
            }
        }

    fun onPageLoaded() = clearWarning()

    /**
     * Only turns off isLoading; warningContent is left untouched.
     */
    fun clearWarning() {
        state.update { it.copy(isLoading = false) }
    }

    // Shows the loader for a moment, then loads the link only if the network is available
    fun debounceLoadLink() {
        viewModelScope.launch {
            state.update { it.copy(isLoading = true, warningContent = null) }
            // Every load waits here, so a retry shows the loader for two seconds before the
            // network check.
            delay(2000)
            // When offline, isLoading stays true and the warning is set, so the loader and the
            // warning show together until a later call.
            if (updateConnectionState()) {
                state.update { it.copy(isLoading = true, warningContent = null) }
                // The link is reread from the arguments, not from state.link.
                linkEvents.setValue(WebViewAction.OpenWebView((getInitialDataUseCase.getArguments() as WebViewFragmentArguments).link))
            }
        }
    }

    fun onShow() {
        viewModelScope.launch {
            // The screen view is recorded only when the arguments supplied a destination.
            state.value.screenDestination?.let { recordShowScreenUseCase.showScreen(it) }
        }
    }
}
