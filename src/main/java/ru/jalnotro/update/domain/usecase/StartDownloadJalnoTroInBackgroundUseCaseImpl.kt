/*
 * Starts an automatic download through the StoreUpdateManager reached via
 * StartUpdateBazarUseCaseImpl. It first requires a signed-in user, then reads the installer
 * setting. When that setting allows it, it logs an event and downloads, unless the application
 * object reports itself initialized.
 */
package ru.jalnotro.update.domain.usecase

import kotlinx.coroutines.flow.first
import ru.jalnotro.JalnoTro
import ru.jalnotro.analytics.domain.usecase.AutoUpdatingStoreEventUseCase
import app.analytics.defaults.EventLogger
import ru.jalnotro.common.domain.usecase.ContextCarrier
import ru.jalnotro.settings.domain.usecase.GetJalnoTroSettingsUseCaseImpl
import ru.jalnotro.user.domain.usecase.UserInfoFlowImpl
import usecases.StartDownloadAppBazarInBackgroundUseCase
import app.util.isNotFalse

class StartDownloadJalnoTroInBackgroundUseCaseImpl(
    private val getJalnoTroSettingsUseCase: GetJalnoTroSettingsUseCaseImpl,
    private val startDownloadJalnoTroUseCase: StartUpdateBazarUseCaseImpl,
    private val getCurrentUserInfoUseCase: UserInfoFlowImpl,
    private val recordAutoInstallEventUseCase: AutoUpdatingStoreEventUseCase,
    private val isProcessForegroundUseCase: ContextCarrier,
): StartDownloadAppBazarInBackgroundUseCase {

    override suspend fun invoke() {
        // если пользователь не в системе, ничего не делаем
        getCurrentUserInfoUseCase().first()?.data ?: return

        // A failed settings read or a missing flag reaches isNotFalse as null.
        val autoUpdateEnabled = getJalnoTroSettingsUseCase
            .getJalnoTroSettings().getOrNull()
            ?.isInstallerEnabled?.value.isNotFalse()

        if (autoUpdateEnabled) {
            // The event is logged before the initialized check, so it is recorded even when no
            // download follows.
            EventLogger.EventLoggerDefaults.logEvent(recordAutoInstallEventUseCase, "zapusk", "skachat")
            if ((isProcessForegroundUseCase.context as JalnoTro).initialized) {
                return
            }
            // This runs in the caller's coroutine with isAutoUpdate set to true. The
            // user-triggered path instead launches in the manager's own scope with false.
            startDownloadJalnoTroUseCase.storeUpdateManager.startDownload(true)
        }
    }
}
