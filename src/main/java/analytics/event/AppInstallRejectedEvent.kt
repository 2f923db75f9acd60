/*
 * Reports a rejected app install from the app card screen as a conversion.
 */
package analytics.event

import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

/**
 * Category is null but screen kind is set, which differs from the fallback install event.
 */
class AppInstallRejectedEvent(
    product: AnalyticsProduct,
    value: String?,
) : AnalyticsEvent(
        category = null,
        action = "rejected",
        label = "ustanovka_prilozheniya",
        screenName = "/kartochka_prilozheniya",
        actionGroup = "conversions",
        screenKind = "screen",
        product = product,
        value = value,
    )
