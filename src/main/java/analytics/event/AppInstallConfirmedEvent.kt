/*
 * Reports a confirmed app install from the app card screen as a conversion, with a required
 * product and an optional value.
 */
package analytics.event

import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

/**
 * Sets a category and screen kind; the fallback install event leaves both null.
 */
class AppInstallConfirmedEvent(
    product: AnalyticsProduct,
    value: String?,
) : AnalyticsEvent(
        category = "kartochka_prilozheniya",
        action = "confirmed",
        label = "ustanovka_prilozheniya",
        screenName = "/kartochka_prilozheniya",
        actionGroup = "conversions",
        screenKind = "screen",
        product = product,
        value = value,
    )
