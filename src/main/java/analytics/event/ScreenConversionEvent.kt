/*
 * Reports a conversion whose action and state the caller chooses, under a fixed category on a
 * caller-named screen.
 */
package analytics.event

import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

/**
 * The product is required, while action, label and state may each be null.
 */
class ScreenConversionEvent(
    screenName: String,
    label: String?,
    action: String?,
    state: String?,
    product: AnalyticsProduct
) : AnalyticsEvent(
    category    = "jalnotro",
    action      = action,
    label       = label,
    screenName  = screenName,
    actionGroup = "conversions",
    state       = state,
    screenKind  = "screen",
    product     = product
)
