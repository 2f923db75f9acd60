/*
 * Builds an item-tap event from the screen, category, product and result, then passes it to the
 * analytics manager.
 */
package ru.jalnotro.analytics.domain.usecase

import app.analytics.defaults.AnalyticsEventRecorder
import app.action.createEvent
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.entity.ScreenName

class ItemTapUseCaseImpl(
    val analyticsManager: AnalyticsManagerImpl,
) : AnalyticsEventRecorder {
    fun trackItemTap(screenName: ScreenName, category: String, product: AnalyticsProduct?, result: String?) {
        // The category is sent as the only custom option. The product and result may be null and
        // are passed to createEvent as they are.
        val event = AnalyticsEventName.ITEM_TAP.createEvent(
            product = product,
            screenName = screenName,
            customOptions = mapOf("category" to category),
            content = result
        )
        analyticsManager.handle(event)
    }
}
