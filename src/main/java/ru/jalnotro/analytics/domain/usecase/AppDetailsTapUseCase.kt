/*
 * Builds an app-details tap event and passes it straight to the analytics manager.
 */
package ru.jalnotro.analytics.domain.usecase

import app.action.createEvent
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.entity.ScreenName

class AppDetailsTapUseCase(
    val analyticsManager: AnalyticsManagerImpl,
) {
    fun trackAppDetailsTap(
        screenName: ScreenName,
        analyticsProduct: AnalyticsProduct,
        tapType: String?
    ) {
        // The tap type is used as the event content, so a null tap type is passed on as null
        // content.
        val event = AnalyticsEventName.APP_DETAILS_TAP.createEvent(
            product = analyticsProduct,
            screenName = screenName,
            content = tapType
        )
        analyticsManager.handle(event)
    }
}
