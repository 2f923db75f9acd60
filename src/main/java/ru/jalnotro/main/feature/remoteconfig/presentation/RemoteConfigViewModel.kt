/*
 * Reads remote settings from a store into an editable key-value map, shows them as four adapter
 * rows through a state flow, and writes them back on save. Each time the store emits, the init
 * collector refills the map and the override flag, then rebuilds the rows. onSaveClicked stores
 * the override flag, then the settings, then restarts the app. onResetClicked only turns the
 * override off and restarts. Both handlers run in viewModelScope and wait RESTART_DELAY_MS before
 * restarting.
 */
package ru.jalnotro.main.feature.remoteconfig.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks3.AdapterItem
import app.model4.RemoteSettings
import app.util.isTrueValue
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigState
import ru.jalnotro.R
import ru.jalnotro.common.domain.usecase.AppRestarter
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.feature.remoteconfig.presentation.adapter.RemoteConfigBooleanItem
import ru.jalnotro.main.feature.remoteconfig.presentation.adapter.RemoteConfigIntItem
import ru.jalnotro.storage.domain.usecase.remote.EnableOverrideRemoteConfigUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.IsEnableOverrideRemoteConfigUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.RemoteSettingsStore
import ru.jalnotro.storage.domain.usecase.remote.SaveRemoteSettingsUseCaseImpl

internal class RemoteConfigViewModel(
    getRemoteSettingsFlowUseCase: RemoteSettingsStore,
    public val saveRemoteSettingsUseCase: SaveRemoteSettingsUseCaseImpl,
    public val enableOverrideRemoteConfigUseCase: EnableOverrideRemoteConfigUseCaseImpl,
    public val isEnableOverrideRemoteConfigUseCase: IsEnableOverrideRemoteConfigUseCaseImpl,
    public val restartAppUseCase: AppRestarter,
) : ViewModel() {
    /**
     * Private mutable state; outside code reads it only through the read-only uiStateFlow view
     * below.
     */
    private val uiState: MutableStateFlow<RemoteConfigState> =
        MutableStateFlow(RemoteConfigState())

    public val uiStateFlow: StateFlow<RemoteConfigState> = uiState.asStateFlow()

    /**
     * Overwritten from isEnableOverrideRemoteConfigUseCase on every store emission, so an unsaved
     * toggle does not survive a new emission.
     */
    internal var isOverrideEnabled: Boolean = false

    /**
     * Holds Boolean values under the two switch keys and Int values under the two number keys.
     * Reads use as? casts, so a value of the wrong type falls back to a default instead of
     * throwing.
     */
    private val settingsValues: MutableMap<String, Any> = mutableMapOf()

    /** The screen's row edits go straight into the values the next save stores. */
    internal val overriddenConfigs: MutableMap<String, Any> get() = settingsValues
    /**
     * Same flow as uiStateFlow.
     */
    internal val state: StateFlow<RemoteConfigState> get() = uiStateFlow

    /** Rebuilds the rows, e.g. after the override switch turns editing on or off. */
    internal fun updateItems() = buildAdapterItems()

    /** The last settings read, whose fields this screen does not show. */
    private var storedSettings: RemoteSettings? = null

    init {
        // Collection lasts as long as viewModelScope, so any edits in the map are replaced each
        // time the store emits again.
        getRemoteSettingsFlowUseCase()
            .onEach {
                storedSettings = it
                isOverrideEnabled = isEnableOverrideRemoteConfigUseCase.isEnabled()

                // Missing settings fall back to defaults
                settingsValues[GAME_WAVE_KEY] = (it?.isGameWaveVideoEnabled).isTrueValue()
                settingsValues[UGC_VIDEO_IN_DETAILS_KEY] = (it?.isUgcVideoInAppsEnabled).isTrueValue()
                // A null settings object or a null field gives 34 for the SDK row and 1000 * 60 *
                // 2 = 120000 for the timeout row.
                settingsValues[SUPPORT_SDK_PACKAGE_INSTALLER] = it?.packageInstallerSupportAndroidSdk
                    ?: DEFAULT_SDK_VERSION
                settingsValues[PACKAGE_INSTALLER_FAILS_TIMEOUT] = it?.packageInstallerErrorTimeout
                    ?: DEFAULT_INSTALLATION_ERROR_TIMEOUT
                buildAdapterItems()
            }
            .launchIn(viewModelScope)
    }

    /**
     * Rows are editable only while isOverrideEnabled is true. A map value of the wrong type shows
     * as false for a switch row or DEFAULT_VALUE (-1) for a number row, and -1 fails both
     * predicates.
     */
    private fun buildAdapterItems() {
        uiState.update {
            // Predicate bounds: the SDK row accepts 22 to 32801 inclusive, because ..< excludes
            // MAX_SDK_VERSION + 1. The timeout row accepts 1 to 214748364, because ..< excludes
            // MAX_INSTALLATION_ERROR_TIMEOUT itself.
            val items = listOf<AdapterItem>(
                RemoteConfigBooleanItem(
                    title = StringValue.Res(R.string.game_wave_enabled),
                    name = GAME_WAVE_KEY,
                    value = (settingsValues[GAME_WAVE_KEY] as? Boolean).isTrueValue(),
                    enabled = isOverrideEnabled,
                ),
                RemoteConfigBooleanItem(
                    title = StringValue.Res(R.string.ugc_video_in_detail_enabled),
                    name = UGC_VIDEO_IN_DETAILS_KEY,
                    value = (settingsValues[UGC_VIDEO_IN_DETAILS_KEY] as? Boolean).isTrueValue(),
                    enabled = isOverrideEnabled,
                ),
                RemoteConfigIntItem(
                    title = StringValue.Res(R.string.support_sdk_package_installer),
                    name = SUPPORT_SDK_PACKAGE_INSTALLER,
                    value = (settingsValues[SUPPORT_SDK_PACKAGE_INSTALLER] as? Int)
                        ?: DEFAULT_VALUE,
                    enabled = isOverrideEnabled,
                    predicate = { it in MIN_SDK_VERSION..<(MAX_SDK_VERSION + 1) },
                ),
                RemoteConfigIntItem(
                    title = StringValue.Res(R.string.package_installer_fails_timeout),
                    name = PACKAGE_INSTALLER_FAILS_TIMEOUT,
                    value = (settingsValues[PACKAGE_INSTALLER_FAILS_TIMEOUT] as? Int)
                        ?: DEFAULT_VALUE,
                    enabled = isOverrideEnabled,
                    predicate = { it in MIN_INSTALLATION_ERROR_TIMEOUT..<MAX_INSTALLATION_ERROR_TIMEOUT },
                ),
            )

            // copy keeps any other fields of the current state unchanged.
            it.copy(
                data = items,
                isEnabledOverride = isOverrideEnabled,
            )
        }
    }

    public fun onSaveClicked() {
        viewModelScope.launch {
            // Stores the flag as it is on screen, whether or not any row was edited.
            enableOverrideRemoteConfigUseCase.setOverrideEnabled(isOverrideEnabled)

            // Init fills all four keys, so a field is null here only if an edit stored a value of
            // a different type under its key.
            val settings = RemoteSettings(
                isGameWaveVideoEnabled = settingsValues[GAME_WAVE_KEY] as? Boolean,
                isUgcVideoInAppsEnabled = settingsValues[UGC_VIDEO_IN_DETAILS_KEY] as? Boolean,
                packageInstallerSupportAndroidSdk = settingsValues[SUPPORT_SDK_PACKAGE_INSTALLER] as? Int,
                packageInstallerErrorTimeout = settingsValues[PACKAGE_INSTALLER_FAILS_TIMEOUT] as? Int,
                // The settings this screen does not edit are saved as they were read.
                searchCollectionType = storedSettings?.searchCollectionType,
                scheduleUpdateApps = storedSettings?.scheduleUpdateApps,
                installStoreUpdates = storedSettings?.installStoreUpdates,
            )

            // Runs in the same coroutine, so the restart comes only after this call returns.
            saveRemoteSettingsUseCase.saveSettings(settings)

            // Restart the app after a short delay
            delay(RESTART_DELAY_MS)
            restartAppUseCase.restartApp()
        }
    }

    /**
     * Leaves the saved settings in place and only turns the override flag off before restarting.
     */
    public fun onResetClicked() {
        viewModelScope.launch {
            // Sets the in-memory flag before storing it, so rows rebuilt during the delay show as
            // not editable.
            isOverrideEnabled = false
            enableOverrideRemoteConfigUseCase.setOverrideEnabled(false)
            delay(RESTART_DELAY_MS)
            restartAppUseCase.restartApp()
        }
    }

    public companion object {
        public const val GAME_WAVE_KEY: String = "game_wave_name"
        public const val UGC_VIDEO_IN_DETAILS_KEY: String = "ugc_video_details_name"
        public const val SUPPORT_SDK_PACKAGE_INSTALLER: String = "support_package_installer_android_sdk"
        public const val PACKAGE_INSTALLER_FAILS_TIMEOUT: String = "package_installer_error_timeout"
        public const val DEFAULT_SDK_VERSION: Int = 34
        /**
         * 1000 * 60 * 2 = 120000.
         */
        public const val DEFAULT_INSTALLATION_ERROR_TIMEOUT: Int = 1000 * 60 * 2
        public const val DEFAULT_VALUE: Int = -1
        public const val MIN_SDK_VERSION: Int = 22
        public const val MAX_SDK_VERSION: Int = 32801
        /**
         * Exclusive upper bound of the timeout predicate, so the largest accepted value is
         * 214748364.
         */
        public const val MAX_INSTALLATION_ERROR_TIMEOUT: Int = 214748365
        public const val MIN_INSTALLATION_ERROR_TIMEOUT: Int = 1
        /**
         * Shared by save and reset as the pause before the restart.
         */
        public const val RESTART_DELAY_MS: Long = 1000L
    }
}
