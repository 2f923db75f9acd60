/*
 * Reports an authorization code callback during login as a non-interaction, carrying the caller's
 * state string.
 */
package analytics.event

class LoginCallbackEvent(
    screenName: String,
    state: String
) : AnalyticsEvent(
    category = "mtcid",
    action = "authorization_code_callback",
    label = "login",
    screenName = screenName,
    actionGroup = "non_interactions",
    screenKind = "screen",
    state = state,
)
