/*
 * Keeps the given AnalyticsManagerImpl and exposes it only as an EventHandler.
 */
package ru.jalnotro.auth.common.domain.usecase

import app.state.EventHandler
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl

class AnalyticsLoggingUseCase(analyticsManager: AnalyticsManagerImpl) {

    val analyticsManager: EventHandler = analyticsManager
}
