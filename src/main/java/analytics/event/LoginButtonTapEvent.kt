/*
 * Reports a tap on the login button as an interaction on the given screen.
 */
package analytics.event

class LoginButtonTapEvent(screenName: String) : AnalyticsEvent(
    category = "avtorizaciya",
    action = "button_tap",
    label = "voiti",
    screenName = screenName,
    actionGroup = "interactions",
    screenKind = "screen",
)
