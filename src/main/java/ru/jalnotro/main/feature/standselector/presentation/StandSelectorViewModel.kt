/*
 * Holds the stand selector screen state and a stream of selection events. On creation it collects
 * the stored stand, finds its position among the known environments, and emits it as a selected
 * event. Picking a row emits the matching known environment. Saving builds a new environment from
 * the form values, stores it, logs out and restarts the app. Clearing resets the initial data and
 * restarts the app.
 */
package ru.jalnotro.main.feature.standselector.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import buildconfig.AppBuildConfig
import app.config.ApiEnvironment
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import app.stand.StandSelection
import app.stand.StandSelectorUIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.LogoutUseCase
import mm.RestartAppUseCase
import ru.jalnotro.storage.domain.usecase.InitialDataStorageHolder
import ru.jalnotro.storage.domain.usecase.stand.GetStandSetUseCase
import ru.jalnotro.storage.domain.usecase.stand.StandSetHolder

class StandSelectorViewModel(
    private val saveStandSetUseCase: StandSetHolder,
    private val getStandSetUseCase: GetStandSetUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val clearInitialDataUseCase: InitialDataStorageHolder,
    private val restartAppUseCase: RestartAppUseCase,
) : ViewModel() {

    /**
     * Position -1 means no row is selected until the stored stand is read. The base URL list drops
     * empty entries, but the client ID and redirect lists keep every environment's value, so the
     * lists can differ in size and order.
     */
    private val mutableState = MutableStateFlow(
            value = StandSelectorUIState(
                    selectedPosition = -1,
                    // Known stand URLs plus the local development host
                    baseUrlSuggestions = ApiEnvironment.ApiEnvironmentList.environments
                            .map { it.baseUrl }
                            .filter { it.isNotEmpty() }.plus("http://${AppBuildConfig.LOCAL_IP[0]}"),
                    clientIdSuggestions = ApiEnvironment.ApiEnvironmentList.environments.map { it.clientId },
                    redirectUrlSuggestions = ApiEnvironment.ApiEnvironmentList.environments.map { it.redirectWebSSOUrl },
            )
    )

    val state: StateFlow<StandSelectorUIState> = mutableState.asStateFlow()

    private val events: ChannelFlowHolder<StandSelection> = ChannelFlowHolder()
    val eventFlow: Flow<StandSelection> = events.asFlow()

    init {
        getStandSet()
    }

    private fun getStandSet() {
        viewModelScope.launch {
            // With collectLatest, a newly stored stand cancels any unfinished handling of the
            // previous one. If indexOf does not find the stand among the known environments, the
            // position is -1.
            getStandSetUseCase()
                    .collectLatest { apiEnvironment ->
                        val selectedIndexValue: Int =
                                ApiEnvironment.ApiEnvironmentList.environments.indexOf(apiEnvironment)
                        mutableState.update { value ->
                            value.copy(selectedPosition = selectedIndexValue)
                        }
                        events.setValue(StandSelection.Selected(apiEnvironment))
                    }
        }
    }

    fun standSelected(position: Int) {
        viewModelScope.launch {
            // position must be a valid index into the environment list; otherwise the lookup
            // throws inside the coroutine.
            events.setValue(StandSelection.Selected(ApiEnvironment.ApiEnvironmentList.environments[position]))
        }
    }

    fun clearInitialDataClicked() {
        viewModelScope.launch {
            clearInitialDataUseCase.initialDataStorage.reset()
            restartAppUseCase.restartApp()
        }
    }

    /**
     * mockMtsPayResponse is saved as isSandbox, and fastAutoUpdate is saved as isDefault.
     */
    fun saveClicked(
            baseUrl: String,
            clientId: String,
            redirectWebSSOUrl: String,
            mockMtsPayResponse: Boolean,
            fastAutoUpdate: Boolean
    ) {
        viewModelScope.launch {
            saveStandSetUseCase.standSetStorage.save(
                ApiEnvironment(
                    baseUrl,
                    clientId,
                    redirectWebSSOUrl = redirectWebSSOUrl,
                    isSandbox = mockMtsPayResponse,
                    isDefault = fastAutoUpdate,
                )
            )
            // Logout and restart run only after save returns, in this order, within the same
            // coroutine.
            logoutUseCase.logout()
            restartAppUseCase.restartApp()
        }
    }
}
