package ru.jalnotro.settings.domain.usecase

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits false when the upstream flow fails.
 */
internal suspend fun FlowCollector<Boolean>.handleNotificationPermissionError(
    cause: Throwable
) {
    // The cause is ignored: any failure ends with a single false.
    emit(false)
}
