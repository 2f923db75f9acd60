package ru.jalnotro.analytics.domain.usecase

import app.analytics.defaults.EventLogger
import analyticsevent.createEvent
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName

class AutoUpdatingStoreEventUseCase(
    val recordEventUseCase: RecordEventUseCase,
) : EventLogger {

    /**
     * label becomes the event category, and action goes into params under the "action" key. result
     * may be null.
     */
    fun trackAutoUpdatingStore(
        action: String,
        label: String,
        result: String?
    ) {
        val event = AnalyticsEventName.AUTO_UPDATING_STORE.createEvent(
            params = mapOf("action" to action),
            category = label,
            result = result,
        )
        recordEventUseCase.recordEvent(event)
    }
}
