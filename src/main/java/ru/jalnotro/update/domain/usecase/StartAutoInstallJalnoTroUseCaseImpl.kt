/*
 * Starts automatic installation through StoreUpdateManager only after a chain of checks passes:
 * Android 12 or newer, permission to request package installs, an installer setting that is not
 * false, and an uninitialized JalnoTro context. If any check fails, invoke() returns without doing
 * anything.
 */
package ru.jalnotro.update.domain.usecase

import android.content.Context
import android.os.Build
import ru.jalnotro.JalnoTro
import ru.jalnotro.common.domain.usecase.ContextCarrier
import ru.jalnotro.settings.domain.usecase.GetJalnoTroSettingsUseCaseImpl
import ru.jalnotro.update.domain.manager.StoreUpdateManager
import app.update2.StartAutoInstallJalnoTroUseCase
import app.util.isNotFalse

class StartAutoInstallJalnoTroUseCaseImpl(
    private val storeUpdateManager: StoreUpdateManager,
    private val getJalnoTroSettingsUseCase: GetJalnoTroSettingsUseCaseImpl,
    private val isProcessForegroundUseCase: ContextCarrier,
    private val context: Context,
) : StartAutoInstallJalnoTroUseCase {

    override suspend fun invoke() {
        // VERSION_CODES.S is Android 12 (API 31); older devices never auto-install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }

        // Passes only when the app may request package installs, which is the user's "install
        // unknown apps" grant.
        if (context.packageManager.canRequestPackageInstalls()) {
            // A failed settings result becomes null through getOrNull(), and isNotFalse() then
            // decides on null rather than the step being skipped.
            val jalnoTroSettings = getJalnoTroSettingsUseCase.getJalnoTroSettings().getOrNull()
            if (jalnoTroSettings?.isInstallerEnabled?.value.isNotFalse()) {
                // The context must be an JalnoTro or the cast throws. Auto-install starts only
                // while it is not initialized.
                if ((isProcessForegroundUseCase.context as JalnoTro).initialized.not()) {
                    storeUpdateManager.startAutoInstall()
                }
            }
        }
    }
}
