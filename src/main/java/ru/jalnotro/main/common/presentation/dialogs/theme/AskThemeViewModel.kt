/*
 * Backs a theme-choice dialog. On creation it loads the stored settings and publishes three
 * checkable items (system, day, night) through a StateFlow. One-off effects such as an error or a
 * close request travel separately through a channel-backed flow. A click saves the chosen mode,
 * switches the UI mode, applies the theme mode and then asks the dialog to close.
 */
package ru.jalnotro.main.common.presentation.dialogs.theme

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collection.ThemeItem
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.UpdateThemeModeTnpsUseCase
import usecases.GetAppBazarSettingsUseCase
import usecases.SaveAppBazarSettingStateUseCase
import mm.SwitchUiModeUseCase
import ru.jalnotro.common.domain.usecase.SwitchUiModeUseCaseImpl
import ru.jalnotro.core.domain.entity.settings.SettingSystemName
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.main.common.presentation.dialogs.theme.adapter.CheckSelectionItem
import ru.jalnotro.settings.domain.usecase.GetJalnoTroSettingsUseCaseImpl
import ru.jalnotro.settings.domain.usecase.SaveJalnoTroSettingStateUseCaseImpl
import ru.jalnotro.tnps.domain.usecase.UpdateThemeModeTnpsUseCaseImpl
import themedialog.AskThemeUiState
import themedialog.ThemeEffect

class AskThemeViewModel internal constructor(
    getJalnoTroSettingsUseCase: GetJalnoTroSettingsUseCaseImpl,
    saveJalnoTroSettingStateUseCase: SaveJalnoTroSettingStateUseCaseImpl,
    switchUiModeUseCase: SwitchUiModeUseCaseImpl,
    updateThemeModeTnpsUseCase: UpdateThemeModeTnpsUseCaseImpl,
) : ViewModel() {

    /**
     * Constructor parameters are kept under their interface types; inside init the same names
     * still resolve to the constructor parameters, because parameters shadow properties there.
     */
    private val getJalnoTroSettingsUseCase: GetAppBazarSettingsUseCase = getJalnoTroSettingsUseCase
    private val saveJalnoTroSettingStateUseCase: SaveAppBazarSettingStateUseCase = saveJalnoTroSettingStateUseCase
    private val switchUiModeUseCase: SwitchUiModeUseCase = switchUiModeUseCase
    private val updateThemeModeTnpsUseCase: UpdateThemeModeTnpsUseCase = updateThemeModeTnpsUseCase

    /**
     * Holds the default AskThemeUiState until the settings load succeeds; the whole state is then
     * replaced, not merged.
     */
    private val _state = MutableStateFlow(AskThemeUiState())
    val state: StateFlow<AskThemeUiState> = _state.asStateFlow()

    /**
     * One-off effects are kept apart from the state, so a Close or ShowError is delivered as an
     * event rather than as lasting state.
     */
    private val _events = ChannelFlowHolder<ThemeEffect>()
    val eventFlow: Flow<ThemeEffect> = _events.asFlow()

    init {
        viewModelScope.launch {
            // On failure the error is sent before Close, so it is emitted before the dialog
            // closes.
            getJalnoTroSettingsUseCase.getJalnoTroSettings().handleResponse(
                onSuccess = { settings ->
                    val mode = settings.uiMode.value
                    // MODE_NIGHT_NO selects the light mode, MODE_NIGHT_YES the dark one, anything else follows the system
                    _state.update {
                        // Exactly one flag is true. For example, MODE_NIGHT_YES checks only night,
                        // and MODE_NIGHT_FOLLOW_SYSTEM or any unknown value checks only system.
                        AskThemeUiState(
                            values = listOf(
                                CheckSelectionItem(ThemeItem.ThemeSystemItem.instance, mode != AppCompatDelegate.MODE_NIGHT_YES && mode != AppCompatDelegate.MODE_NIGHT_NO),
                                CheckSelectionItem(ThemeItem.ThemeDayItem.instance, mode == AppCompatDelegate.MODE_NIGHT_NO),
                                CheckSelectionItem(ThemeItem.ThemeNightItem.instance, mode == AppCompatDelegate.MODE_NIGHT_YES),
                            )
                        )
                    }
                },
                onError = {
                    _events.setValue(ThemeEffect.ShowError)
                    _events.setValue(ThemeEffect.Close)
                },
            )
        }
    }

    /**
     * The same integer is saved under UI_MODE, and init later reads it back and compares it with
     * the AppCompatDelegate night-mode constants.
     */
    fun onItemClick(theme: Int) {
        viewModelScope.launch {
            // The three calls run in order inside one coroutine, each finishing before the next
            // starts.
            saveJalnoTroSettingStateUseCase.saveJalnoTroSettingState(SettingSystemName.UI_MODE, theme)
            switchUiModeUseCase.invoke(theme)
            updateThemeModeTnpsUseCase.applyThemeMode()

            // Close is sent only after saving, switching and applying have all returned.
            _events.setValue(ThemeEffect.Close)
        }
    }
}
