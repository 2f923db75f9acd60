/*
 * Reports a generic non-interaction on a screen, with category, action, label and screen kind all
 * null.
 */
package analytics.event

import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct

/**
 * Only the screen, state, value and product vary, and all but the screen may be null.
 */
class NonInteractionEvent(
    screenName: String,
    state: String?,
    value: String?,
    product: AnalyticsProduct?
) : AnalyticsEvent(
    category    = null,
    action      = null,
    label       = null,
    screenName  = screenName,
    actionGroup = "non_interactions",
    state       = state,
    screenKind  = null,
    product     = product,
    value       = value
)
