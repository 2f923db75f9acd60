/*
 * Sends one setting change to the server through the outer use case's safe launcher, without
 * emitting anything or saving it locally.
 */
package ru.jalnotro.settings.domain.usecase

import ru.jalnotro.core.domain.entity.settings.SettingSystemName
import settings.network.UserSettingsNetwork

internal class UpdateUserSettingsInvokeLambda(
    private val systemName: SettingSystemName,
    private val value: Any,
    private val outer: UpdateUserSettingsUseCaseImpl,
) {
    suspend operator fun invoke() {
        // Unsupported setting names return silently, and the value is sent as true only when its
        // string form is "true", ignoring case.
        val newUserSettings = when (systemName) {
            SettingSystemName.RECOMMEND -> UserSettingsNetwork(recommend = value.toString().toBoolean())
            SettingSystemName.NEWS -> UserSettingsNetwork(news = value.toString().toBoolean())
            SettingSystemName.UPDATES -> UserSettingsNetwork(updates = value.toString().toBoolean())
            else -> return
        }

        outer.safeLauncher.runSuspendCatching {
            val saveLambda = UpdateUserSettingsSaveLambda(outer, newUserSettings)
            saveLambda.invoke(this)
        }
    }
}
