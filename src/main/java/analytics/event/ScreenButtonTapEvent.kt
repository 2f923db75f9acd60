/*
 * Reports a button tap as an interaction on a caller-named screen, with an optional label and
 * value.
 */
package analytics.event

import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

/**
 * Unlike ButtonTapEvent, category and product may be null and no amount is sent.
 */
class ScreenButtonTapEvent(
    category: String?,
    screenName: String,
    label: String?,
    value: String?,
    product: AnalyticsProduct?) : AnalyticsEvent(
    category    = category,
    action      = "button_tap",
    label       = label,
    screenName  = screenName,
    actionGroup = "interactions",
    screenKind  = "screen",
    product     = product,
    value       = value
)
