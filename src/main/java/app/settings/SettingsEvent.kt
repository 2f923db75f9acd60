/*
 * One-off events from the settings screen, declared as a sealed interface so that a when over them
 * can be exhaustive.
 */
package app.settings

import ru.jalnotro.core.domain.entity.settings.SettingSystemName
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments

sealed interface SettingsEvent {

    object Dismiss : SettingsEvent
    object Cancel : SettingsEvent

    data class RequestAuth(val args: AskLoginDialogArguments) : SettingsEvent
    object Confirm : SettingsEvent

    /**
     * Carries both texts as string resources, plus the setting and the Boolean value involved.
     */
    data class UpdateSettingsError(val message: StringValue.Res, val action: StringValue.Res, val settingsName: SettingSystemName, val value: Boolean) : SettingsEvent
}
