package ru.jalnotro.analytics.domain.usecase

import app.state.EventHandler
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import app.analytics.defaults.ScreenTracker

class AnalyticsManagerUseCase(
  analyticsManager: AnalyticsManagerImpl,
) : ScreenTracker {
  /**
   * Exposes the injected manager only through the EventHandler interface.
   */
  private val analyticsManager: EventHandler = analyticsManager
}
