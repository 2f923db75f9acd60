/*
 * Gives screen tracking a public entry point whose optional product and ad fields default to null.
 * It stores the analytics manager in a field and hands itself to the shared ScreenTracker
 * defaults.
 */
package ru.jalnotro.analytics.domain.usecase

import app.state.EventHandler
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import app.analytics.defaults.ScreenTracker
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.entity.ScreenName

class AnalyticsManagerUseCase(
  analyticsManager: AnalyticsManagerImpl,
) : ScreenTracker {
  @JvmField
  internal val analyticsManager: EventHandler = analyticsManager

  fun showScreen(screenName: ScreenName, product: AnalyticsProduct? = null, adContentId: String? = null, adTextType: String? = null) {
    ScreenTracker.ScreenTrackerDefaults.showScreen(this, screenName, product, adContentId, adTextType, 0)
  }
}
