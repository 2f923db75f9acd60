package ru.jalnotro.settings.domain.usecase

import kotlinx.coroutines.flow.FlowCollector
import mapping.asDomainModel
import usersettings.UserSettingsDto

// Loads the user settings through the safe launcher and emits them as the domain model.
internal class UserSettingsFlowBlock(
  private val useCase: GetUserSettingsUseCaseImpl,
) {
  public suspend operator fun FlowCollector<Any?>.invoke() {
    // getOrThrow rethrows a failed Result, so a fetch error ends the flow before anything is
    // emitted.
    val settings: UserSettingsDto = useCase.safeLauncher.runSuspendCatching { useCase.userSettingsPrivateApi.fetchUserSettings() }.getOrThrow()
    emit(settings.asDomainModel())
  }
}
