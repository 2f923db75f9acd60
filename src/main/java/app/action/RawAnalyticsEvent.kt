/*
 * Carries an event name, its option map and the frameworks listed for it; AnalyticsEventFactory
 * builds it.
 */
package app.action

import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework

data class RawAnalyticsEvent(
    val name: AnalyticsEventName,
    val options: Map<String, Any?>,
    val frameworks: List<AnalyticsFramework>,
)
