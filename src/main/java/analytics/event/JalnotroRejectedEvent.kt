/*
 * Reports a rejected conversion on a caller-named screen, with a caller-chosen label and no
 * product.
 */
package analytics.event

class JalnotroRejectedEvent(
    screenName: String,
    label: String?
) : AnalyticsEvent(
    category    = "jalnotro",
    action      = "rejected",
    label       = label,
    screenName  = screenName,
    actionGroup = "conversions",
    screenKind  = "screen"
)
