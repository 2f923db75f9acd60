/*
 * Reports a notification tap as an interaction; it is the only event here that fills the params
 * map.
 */
package analytics.event

import java.util.LinkedHashMap
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

/**
 * Params and value default to null, so callers may name only product and screenName. Product is
 * nullable but has no default.
 */
class NotificationTapEvent(
    params: LinkedHashMap<String, Any>? = null,
    value: String? = null,
    product: AnalyticsProduct?,
    screenName: String
) : AnalyticsEvent(
    category    = "notification",
    action      = "notification_tap",
    label       = null,
    screenName  = screenName,
    actionGroup = "interactions",
    screenKind  = null,
    product     = product,
    value       = value,
    params      = params
)
