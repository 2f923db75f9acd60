/*
 * Turns each click count from upstream into whether the notification permission should be
 * requested. For every value it reads the settings once with first(). If promotion notifications
 * are on, it emits false. Otherwise the time window is checked first, and the click count is
 * checked only after that.
 */
package ru.jalnotro.settings.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import app.util.isTrueValue

internal class ShouldRequestAdsMappedFlow(
    private val upstream: Flow<Int>,
    private val useCase: ShouldRequestAdsNotificationPermissionUseCaseImpl
): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { clickTimesCount ->
            val isEnabled = useCase.getUserSettingsUseCase.getUserSettings().first()
                ?.storePromotionNotificationsEnabled
                .isTrueValue()

            // Promotion notifications already on: no need to ask for the permission
            collector.emit(if (isEnabled) {
                false
            } else {
                // Despite its name, this holds the current time. It is passed as requestTime.
                val lastRequestTimeInMillis = System.currentTimeMillis()
                val timeValidated = useCase.validateTimeLeft(
                    requestTime = lastRequestTimeInMillis,
                    lastTime = useCase.getLastRequestNotificationPermissionUseCase.readLastRequestTime()
                )

                // The click count matters only once the time check passes. Otherwise the result is
                // false, whatever the count.
                if (timeValidated)
                    useCase.validateDownloadBtnClick(
                        clickTimesCount = clickTimesCount
                    )
                else
                    false
            })
        }
    }
}
