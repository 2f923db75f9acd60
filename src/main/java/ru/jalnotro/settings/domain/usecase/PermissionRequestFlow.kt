/*
 * Maps each Int from the upstream flow to one Boolean: true only when e0.b rejects the observed
 * user's notificationsEnabled, validateTimeLeft accepts the interval since the last request, and
 * validateDownloadBtnClick accepts the value.
 */
package ru.jalnotro.settings.domain.usecase

import androidx.paging.e0
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Maps each upstream value to whether the notification permission should be requested.
 */
class PermissionRequestFlow(
    private val upstream: Flow<Int>,
    private val useCase: ShouldRequestNotificationPermissionUseCaseImpl
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call collects upstream again and emits exactly one Boolean per upstream
        // value.
        upstream.collect(object : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                collector.emit(
                    if (!e0.b(useCase.observeUserUseCase().first()?.notificationsEnabled)) {
                        // The clock is read per value, so each emission is timed separately.
                        val now = System.currentTimeMillis()
                        val lastTime = useCase.getLastRequestNotificationPermissionUseCase()
                        if (useCase.validateTimeLeft(now, lastTime)) {
                            useCase.validateDownloadBtnClick(value)
                        } else {
                            false
                        }
                    } else {
                        false
                    },
                )
            }
        })
    }
}
