/*
 * Reports a tap on an app element as an interaction; category and label are fixed, while the
 * screen, value and required product vary.
 */
package analytics.event

import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

class ElementTapEvent(
    screenName: String,
    value: String?,
    product: AnalyticsProduct) : AnalyticsEvent(
    category    = "prilozheniya",
    action      = "element_tap",
    label       = "prilozheniye",
    screenName  = screenName,
    actionGroup = "interactions",
    screenKind  = "screen",
    product     = product,
    value       = value
)
