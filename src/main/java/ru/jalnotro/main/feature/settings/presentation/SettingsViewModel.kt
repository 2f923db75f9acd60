package ru.jalnotro.main.feature.settings.presentation

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.UserSettingsRepository
import app.callbacks3.AdapterItem
import app.collection.DimenSpec
import app.collection.ThemeItem
import app.context.ContextHolder
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import app.notify.UserSettings
import app.settings.NotificationsItem
import app.settings.SettingItem
import app.settings.SettingsEvent
import app.settings.SettingsUiState
import app.settings.UiModeItem
import app.settings.UpdatesItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jalnotro.R
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.auth.common.domain.usecase.GetCurrentUserStateUseCase
import ru.jalnotro.core.domain.entity.settings.SettingSystemName
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.presentation.adapter.HeaderItem
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.feature.settings.presentation.adapter.SettingsBooleanItem
import ru.jalnotro.main.feature.settings.presentation.adapter.SettingsSelectionItem
import ru.jalnotro.main.feature.warning.presentation.WarningContentItem
import ru.jalnotro.settings.domain.usecase.SettingsStorageHolder
import ru.jalnotro.views.presentation.entity.LoadingError
import settings.JalnoTroSettings

/**
 * Settings screen: the account's settings come from the server, the theme from the local settings
 * store; a change to an account setting is sent to the server and shown once it is accepted.
 */
class SettingsViewModel internal constructor(
    private val userSettingsRepository: UserSettingsRepository,
    private val updateUserSettingsFlowUseCase: usecases.UpdateUserSettingsFlowUseCase,
    private val settingsStorageHolder: SettingsStorageHolder,
    private val analyticsManagerUseCase: AnalyticsManagerUseCase,
    private val contextHolder: ContextHolder,
    private val currentUserStateUseCase: GetCurrentUserStateUseCase,
) : ViewModel() {

    private val mutableState = MutableStateFlow(SettingsUiState())
    val state: StateFlow<SettingsUiState> = mutableState.asStateFlow()

    val uiEvents = ChannelFlowHolder<SettingsEvent>()
    val eventFlow: Flow<SettingsEvent> = uiEvents.asFlow()

    private var userSettings: UserSettings? = null
    private val loadingSettings = mutableSetOf<SettingSystemName>()

    init {
        loadUserSettings()
        viewModelScope.launch {
            settingsStorageHolder.settingsStorage.getAllSettingsFlow().collect { stored ->
                val uiMode = JalnoTroSettings(stored).uiMode.value
                val theme = when (uiMode) {
                    AppCompatDelegate.MODE_NIGHT_NO -> ThemeItem.ThemeDayItem.instance
                    AppCompatDelegate.MODE_NIGHT_YES -> ThemeItem.ThemeNightItem.instance
                    else -> ThemeItem.ThemeSystemItem.instance
                }
                mutableState.update {
                    it.copy(
                        jalnoTroSettings = listOf(
                            HeaderItem(UiModeItem.INSTANCE, DimenSpec.DimenSpecLargeSmall.instance),
                            SettingsSelectionItem(SettingSystemName.UI_MODE, 0, theme),
                        ),
                    )
                }
            }
        }
        refreshNotificationBanner()
    }

    fun onShow() {
        analyticsManagerUseCase.showScreen(ScreenName.Settings)
    }

    fun onRefreshClick() = loadUserSettings()

    /** The theme row opens the theme dialog. */
    fun onItemClick(systemName: SettingSystemName) {
        if (systemName == SettingSystemName.UI_MODE) uiEvents.setValue(SettingsEvent.Dismiss)
    }

    fun onAllowNotificationClick() = uiEvents.setValue(SettingsEvent.Cancel)

    fun onNotificationPermissionGranted() = refreshNotificationBanner()

    /** Shows the permission prompt only while the app may not post notifications. */
    fun refreshNotificationBanner() {
        val enabled = NotificationManagerCompat.from(contextHolder.context).areNotificationsEnabled()
        mutableState.update {
            it.copy(
                notificationPermissionItem = if (enabled) null else PermissionItem(
                    StringValue.Res(R.string.settings_notification_permission_title),
                    StringValue.Res(R.string.settings_notification_permission_description),
                    StringValue.Res(R.string.settings_notification_permission_button),
                ),
            )
        }
    }

    /** A signed-out user is asked to sign in; the state keeps the server's value meanwhile, and the screen rebinds its rows on that request, so the flipped switch shows it again. */
    fun onSettingsChanged(systemName: SettingSystemName, value: Boolean) {
        if (currentUserStateUseCase.getCurrentUserState().value.data == null) {
            uiEvents.setValue(SettingsEvent.RequestAuth(AskLoginDialogArguments(openedFromScreen = ScreenName.Profile)))
            showUserSettings()
            return
        }
        saveUserSettings(systemName, value)
    }

    /** The row stays loading until the server answers; a refusal offers to try again. */
    fun saveUserSettings(systemName: SettingSystemName, value: Boolean) {
        loadingSettings += systemName
        showUserSettings()
        viewModelScope.launch {
            val accepted = runCatching { updateUserSettingsFlowUseCase.invoke(systemName, value).firstOrNull() }
                .getOrNull() != null
            loadingSettings -= systemName
            if (accepted) {
                userSettings = userSettings?.let {
                    when (systemName) {
                        SettingSystemName.APP_BAZAR_PROMOTIONS -> it.copy(storePromotionNotificationsEnabled = value)
                        SettingSystemName.WI_FI_UPDATES_ONLY -> it.copy(autoUpdateOverWifiOnlyEnabled = value)
                        SettingSystemName.AUTO_UPDATE_STORE -> it.copy(autoUpdateStoreEnabled = value)
                        else -> it
                    }
                }
            } else {
                uiEvents.setValue(
                    SettingsEvent.UpdateSettingsError(
                        StringValue.Res(R.string.common_error_unknown),
                        StringValue.Res(R.string.common_refresh),
                        systemName,
                        value,
                    ),
                )
            }
            showUserSettings()
        }
    }

    private fun loadUserSettings() {
        viewModelScope.launch {
            mutableState.update { it.copy(warningContentItem = null, userSettings = userSettingItems(null)) }
            userSettingsRepository().collect { result ->
                result.onSuccess {
                    userSettings = it
                    showUserSettings()
                }.onFailure {
                    mutableState.update { state ->
                        state.copy(userSettings = emptyList(), warningContentItem = WarningContentItem(LoadingError))
                    }
                }
            }
        }
    }

    private fun showUserSettings() {
        val settings = userSettings ?: return
        mutableState.update { it.copy(userSettings = userSettingItems(settings)) }
    }

    /** With no settings yet, every row shows as loading. */
    private fun userSettingItems(settings: UserSettings?): List<AdapterItem> {
        fun item(name: SettingSystemName, setting: SettingItem, value: Boolean?) = SettingsBooleanItem(
            systemName = name,
            uiNameResId = setting.titleRes,
            descriptionResId = setting.descriptionRes,
            value = value ?: false,
            enabled = true,
            isLoading = settings == null || name in loadingSettings,
        )
        return listOf(
            HeaderItem(NotificationsItem.INSTANCE, DimenSpec.DimenSpecLargeSmall.instance),
            item(SettingSystemName.APP_BAZAR_PROMOTIONS, SettingItem.JalnoTroPromotionsSetting.INSTANCE, settings?.storePromotionNotificationsEnabled),
            HeaderItem(UpdatesItem.INSTANCE, DimenSpec.DimenSpecLargeSmall.instance),
            item(SettingSystemName.WI_FI_UPDATES_ONLY, SettingItem.WiFiUpdatesOnlySetting.INSTANCE, settings?.autoUpdateOverWifiOnlyEnabled),
            item(SettingSystemName.AUTO_UPDATE_STORE, SettingItem.UpdateStoreSetting.INSTANCE, settings?.autoUpdateStoreEnabled),
        )
    }
}
