/*
 * Forwards any raw analytics event unchanged to the analytics manager, and other use cases record
 * through it.
 */
package ru.jalnotro.analytics.domain.usecase

import app.action.RawAnalyticsEvent
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl

class RecordEventUseCase(
    val analyticsManager: AnalyticsManagerImpl,
) {
    fun recordEvent(event: RawAnalyticsEvent) {
        analyticsManager.handle(event)
    }
}
