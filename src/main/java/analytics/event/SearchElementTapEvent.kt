/*
 * Reports an element tap on the search screen; categoryName is sent as the label, along with an
 * optional value.
 */
package analytics.event

class SearchElementTapEvent(
    categoryName: String,
    value: String?
) : AnalyticsEvent(
    category    = "poisk",
    action      = "element_tap",
    label       = categoryName,
    screenName  = "/poisk",
    actionGroup = "interactions",
    screenKind  = "screen",
    value       = value
)
