/*
 * Reports an element tap on the feed screen; the caller's categoryName is sent as the label, while
 * category stays fixed.
 */
package analytics.event

import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

class FeedElementTapEvent(
    categoryName: String,
    value: String?,
    product: AnalyticsProduct?
) : AnalyticsEvent(
    category    = "lenta",
    action      = "element_tap",
    label       = categoryName,
    screenName  = "/lenta",
    actionGroup = "interactions",
    screenKind  = "screen",
    value       = value,
    product     = product
)
