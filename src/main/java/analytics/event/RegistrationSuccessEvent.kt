/*
 * Reports a successful registration as a conversion on whatever screen the caller names.
 */
package analytics.event

class RegistrationSuccessEvent(screenName: String) : AnalyticsEvent(
    category    = "registraciya",
    action      = "confirmed",
    label       = "uspeshnaya_registraciya",
    screenName  = screenName,
    actionGroup = "conversions",
    screenKind  = "screen"
)
