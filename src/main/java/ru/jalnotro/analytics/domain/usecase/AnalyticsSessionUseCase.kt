/*
 * Keeps a session manager reference and defines no operations of its own.
 */
package ru.jalnotro.analytics.domain.usecase

import ru.jalnotro.analytics.manager.AnalyticsSessionManagerImpl

class AnalyticsSessionUseCase(val analyticsSessionManager: AnalyticsSessionManagerImpl) {
}
