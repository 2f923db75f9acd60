package analytics.event

import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

/**
 * product is required here. JalnotroRejectedEvent has the same fields without the product.
 */
class RejectedConversionEvent(
    screenName: String,
    label: String?,
    product: AnalyticsProduct
) : AnalyticsEvent(
    category    = "jalnotro",
    action      = "rejected",
    label       = label,
    screenName  = screenName,
    actionGroup = "conversions",
    screenKind  = "screen",
    product     = product
)
