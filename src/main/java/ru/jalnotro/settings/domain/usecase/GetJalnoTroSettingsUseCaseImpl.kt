/*
 * Loads the settings map from storage and wraps it in a JalnoTroSettings, returning a Result
 * produced by the safe runner.
 */
package ru.jalnotro.settings.domain.usecase

import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.network.domain.SafeLauncherImpl
import settings.JalnoTroSettings
import app.storage.api.SettingsStorage
import usecases.GetAppBazarSettingsUseCase

public class GetJalnoTroSettingsUseCaseImpl(
  safeLauncher: SafeLauncherImpl,
  settingsStorage: SettingsStorage,
) : GetAppBazarSettingsUseCase {
  private val safeLauncher: SafeRunner = safeLauncher

  private val settingsStorage: SettingsStorage = settingsStorage

  /**
   * The storage read and the wrapping both run inside the runner's block, so the Result covers
   * either step.
   */
  public override suspend fun getJalnoTroSettings(): Result<JalnoTroSettings> = safeLauncher.runSuspendCatching() {
    settingsStorage.getAllSettings().let {
		JalnoTroSettings(it)
	}
  }
}
