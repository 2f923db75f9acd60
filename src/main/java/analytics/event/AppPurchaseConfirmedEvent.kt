/*
 * Reports a confirmed app purchase from the app card screen as a conversion, with a required
 * product.
 */
package analytics.event

import java.math.BigDecimal
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

/**
 * Both value and amount are nullable, so a purchase can be recorded without a price.
 */
class AppPurchaseConfirmedEvent(
    product: AnalyticsProduct,
    value: String?,
    amount: BigDecimal?,
) : AnalyticsEvent(
        category = "kartochka_prilozheniya",
        action = "confirmed",
        label = "pokupka_prilozheniya",
        screenName = "/kartochka_prilozheniya",
        actionGroup = "conversions",
        screenKind = "screen",
        product = product,
        amount = amount,
        value = value,
    )
