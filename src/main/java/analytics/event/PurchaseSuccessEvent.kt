/*
 * Reports a successful purchase as a conversion on a caller-named screen; a product is required
 * and no amount is passed.
 */
package analytics.event

import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

class PurchaseSuccessEvent(
    product: AnalyticsProduct,
    screenName: String
) : AnalyticsEvent(
    category    = "jalnotro",
    action      = "confirmed",
    label       = "uspeshnaya_pokupka",
    screenName  = screenName,
    actionGroup = "conversions",
    screenKind  = "screen",
    product     = product
)
