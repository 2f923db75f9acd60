/*
 * Reports an element tap in the interactions group, with the category, screen and label taken from
 * the caller.
 */
package analytics.event

import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

/**
 * The product may be null, so taps not tied to an app can use this event.
 */
class ElementTapConversionEvent(
    category: String,
    screenName: String,
    label: String?,
    product: AnalyticsProduct?
) : AnalyticsEvent(
    category    = category,
    action      = "element_tap",
    label       = label,
    screenName  = screenName,
    actionGroup = "interactions",
    screenKind  = "screen",
    product     = product
)
