/*
 * Reports a button tap as an interaction; the caller supplies the category and screen, while
 * action and screen kind are fixed.
 */
package analytics.event

import java.math.BigDecimal
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

/**
 * Requires a product, unlike ScreenButtonTapEvent, and is the only tap event here that carries an
 * amount.
 */
class ButtonTapEvent(
    category: String,
    product: AnalyticsProduct,
    screenName: String,
    amount: BigDecimal?,
    label: String?,
    value: String?
) : AnalyticsEvent(
    category    = category,
    action      = "button_tap",
    label       = label,
    screenName  = screenName,
    actionGroup = "interactions",
    screenKind  = "screen",
    product     = product,
    amount      = amount,
    value       = value
)
