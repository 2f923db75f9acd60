/*
 * Reports auto-update activity as a non-interaction on the main screen; the caller supplies
 * action, label and value.
 */
package analytics.event

class AutoUpdateEvent(
    action: String,
    label: String?,
    value: String?
) : AnalyticsEvent(
    category    = "avtoobnovlenie",
    action      = action,
    label       = label,
    screenName  = "/main",
    actionGroup = "non_interactions",
    screenKind  = "screen",
    value       = value
)
