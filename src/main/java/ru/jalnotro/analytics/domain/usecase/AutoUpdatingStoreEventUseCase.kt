/*
 * Records auto-updating store events through RecordEventUseCase rather than calling the analytics
 * manager directly.
 */
package ru.jalnotro.analytics.domain.usecase

import app.analytics.defaults.EventLogger
import app.action.createEvent
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName

class AutoUpdatingStoreEventUseCase(
    val recordEventUseCase: RecordEventUseCase,
) : EventLogger {

    fun trackAutoUpdatingStore(
        action: String,
        label: String,
        result: String?
    ) {
        // The action becomes the only custom option, under the key "action". The label and the
        // nullable result fill eventLabel and content.
        val event = AnalyticsEventName.AUTO_UPDATING_STORE.createEvent(
            customOptions = mapOf("action" to action),
            eventLabel = label,
            content = result,
        )
        recordEventUseCase.recordEvent(event)
    }
}
