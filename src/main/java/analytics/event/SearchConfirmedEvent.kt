/*
 * Reports a confirmed search on the search screen; categoryName is sent as the label, along with
 * an optional value.
 */
package analytics.event

class SearchConfirmedEvent(
    categoryName: String,
    value: String?
) : AnalyticsEvent(
    category = "poisk",
    action = "confirmed",
    label = categoryName,
    screenName = "/poisk",
    actionGroup = "interactions",
    screenKind = "screen",
    value = value
)
