/*
 * Saves one setting under its system name, converting the value to text, with the write wrapped by
 * the safe runner into a Result.
 */
package ru.jalnotro.settings.domain.usecase

import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.core.domain.entity.settings.SettingSystemName
import ru.jalnotro.network.domain.SafeLauncherImpl
import app.storage.api.SettingsStorage
import usecases.SaveAppBazarSettingStateUseCase

public class SaveJalnoTroSettingStateUseCaseImpl(
  safeLauncher: SafeLauncherImpl,
  settingsStorage: SettingsStorage,
) : SaveAppBazarSettingStateUseCase {
  private val safeLauncher: SafeRunner = safeLauncher

  private val settingsStorage: SettingsStorage = settingsStorage

  public override suspend fun saveJalnoTroSettingState(name: SettingSystemName, value: Any): Result<Unit> = safeLauncher.runSuspendCatching()
      {
      // The key is name.name and the value is its toString text, so true is stored as "true" and 5
      // as "5".
      settingsStorage.putSetting(name.name, value.toString())
  }
}
