/*
 * Posts the prepared body through the outer use case's API and returns the response, and
 * UpdateUserSettingsInvokeLambda runs it inside the safe launcher.
 */
package ru.jalnotro.settings.domain.usecase

import kotlinx.coroutines.CoroutineScope
import settings.network.UserSettingsNetwork

internal class UpdateUserSettingsSaveLambda(
    private val outer: UpdateUserSettingsUseCaseImpl,
    private val newUserSettings: UserSettingsNetwork,
) {
    suspend operator fun invoke(scope: CoroutineScope): UserSettingsNetwork =
        outer.userSettingsPrivateApi.updateUserSettings(settings = newUserSettings)
}
