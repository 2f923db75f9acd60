/*
 * Keeps a reference to the analytics manager and defines no operations.
 */
package ru.jalnotro.analytics.domain.usecase

import ru.jalnotro.analytics.manager.AnalyticsManagerImpl

class ErrorTrackingUseCase(
    val analyticsManager: AnalyticsManagerImpl
) {
}
