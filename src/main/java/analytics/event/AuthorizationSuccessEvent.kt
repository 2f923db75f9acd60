/*
 * Reports a successful authorization as a conversion on whatever screen the caller names.
 */
package analytics.event

class AuthorizationSuccessEvent(screenName: String) : AnalyticsEvent(
    category    = "avtorizaciya",
    action      = "confirmed",
    label       = "uspeshnaya_avtorizaciya",
    screenName  = screenName,
    actionGroup = "conversions",
    screenKind  = "screen"
)
