package ru.jalnotro.settings.domain.usecase

import app.util.isTrueValue
import buildconfig.AppBuildConfig
import callbacks.ShouldRequestAdsNotificationPermissionUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ru.jalnotro.rtkwizard.domain.usecase.RtkWizardPlaceholder
import ru.jalnotro.rtkwizard.domain.usecase.IsWithinTimeInstallationUseCase
import ru.jalnotro.storage.domain.usecase.settings.GetCountDownloadBtnClickUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.GetCountRequestNotificationPermissionUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.GetLastRequestNotificationPermissionUseCaseImpl

internal class ShouldRequestAdsNotificationPermissionUseCaseImpl(
    private val getUserSettingsUseCase: GetUserSettingsUseCaseImpl,
    private val getLastRequestNotificationPermissionUseCase: GetLastRequestNotificationPermissionUseCaseImpl,
    private val getCountRequestNotificationPermissionUseCase: GetCountRequestNotificationPermissionUseCaseImpl,
    private val timeIsWithinTimeInstallationUseCase: IsWithinTimeInstallationUseCase,
    private val getCountDownloadBtnClickUseCase: GetCountDownloadBtnClickUseCaseImpl,
    private val isRtkBuildUseCase: RtkWizardPlaceholder,
) : ShouldRequestAdsNotificationPermissionUseCase {

    /**
     * Any error upstream or in the checks yields false, so failures never prompt a request.
     */
    override operator fun invoke(): Flow<Boolean> =
        getCountDownloadBtnClickUseCase()
            .map { countBtnClick ->
                // The stored rules first, so the settings are fetched from the server only when they pass.
                validateDownloadBtnClick(countBtnClick) &&
                    validateTimeLeft(System.currentTimeMillis(), getLastRequestNotificationPermissionUseCase()) &&
                    // Promotion notifications already on: no need to ask for the permission.
                    !getUserSettingsUseCase().first().getOrNull()?.storePromotionNotificationsEnabled.isTrueValue()
            }
            .catch { emit(false) }

    private suspend fun validateDownloadBtnClick(countBtnClick: Int): Boolean {
        // The stored request count is read on each click-count emission and picks the rule.
        return when (getCountRequestNotificationPermissionUseCase()) {
            // First request: on RTK builds only outside the installation window and after a download click.
            0 -> {
                if (AppBuildConfig.RTK_BUILD) {
                    // E.g. RTK build, outside the window, one click: true; inside the window:
                    // false at any click count.
                    !timeIsWithinTimeInstallationUseCase.isWithinTimeInstallation() && countBtnClick >= 1
                } else {
                    true
                }
            }
            // Second request: after at least one download click.
            1 -> {
                countBtnClick >= 1
            }
            // Third request: after at least two download clicks.
            2 -> {
                countBtnClick >= 2
            }
            // Do not request more than 3 times.
            else -> false
        }
    }

    /**
     * Same request-count tiers, but gated on milliseconds elapsed since lastRequestTime instead of
     * clicks.
     */
    private suspend fun validateTimeLeft(now: Long, lastRequestTime: Long): Boolean =
        when (getCountRequestNotificationPermissionUseCase()) {
            // First request: on RTK builds only outside the installation window.
            0 -> {
                if (AppBuildConfig.RTK_BUILD) {
                    !timeIsWithinTimeInstallationUseCase.isWithinTimeInstallation()
                } else {
                    true
                }
            }
            // Second request: show only after 24 hours from the last request.
            1 -> {
                // E.g. last request at 0 and now at 86_400_000 passes; 86_399_999 does not.
                now - lastRequestTime >= TimeUnit.HOURS.toMillis(24)
            }
            // Third request: show only after 72 hours from the last request.
            2 -> {
                // 72 hours is 259_200_000 ms.
                now - lastRequestTime >= TimeUnit.HOURS.toMillis(72)
            }
            // Do not request more than 3 times.
            else -> false
        }
}
