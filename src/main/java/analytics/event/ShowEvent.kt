/*
 * Reports that something was shown, as a non-interaction. Category, screen and label come from the
 * caller, and a product is required.
 */
package analytics.event

import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

class ShowEvent(
    category: String,
    screenName: String,
    label: String?,
    value: String?,
    product: AnalyticsProduct
) : AnalyticsEvent(
    category    = category,
    action      = "show",
    label       = label,
    screenName  = screenName,
    actionGroup = "non_interactions",
    screenKind  = "screen",
    value       = value,
    product     = product
)
