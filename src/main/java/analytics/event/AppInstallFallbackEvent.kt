/*
 * Reports the fallback outcome of an app install from the app card screen as a conversion.
 */
package analytics.event

import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

/**
 * Category and screen kind are null, so action, label and screen name carry the meaning.
 */
class AppInstallFallbackEvent(
    product: AnalyticsProduct,
    value: String?,
) : AnalyticsEvent(
        category = null,
        action = "fallback",
        label = "ustanovka_prilozheniya",
        screenName = "/kartochka_prilozheniya",
        actionGroup = "conversions",
        screenKind = null,
        product = product,
        value = value,
    )
