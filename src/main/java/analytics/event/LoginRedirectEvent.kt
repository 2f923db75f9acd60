/*
 * Reports a login redirect as a non-interaction that carries a state string.
 */
package analytics.event

/**
 * A null screenKind falls back to "screen", so this event never sends a null screen kind.
 */
class LoginRedirectEvent(
    screenName: String,
    state: String,
    screenKind: String?,
) : AnalyticsEvent(
        category = "mtcid",
        action = "redirect",
        label = "login",
        screenName = screenName,
        actionGroup = "non_interactions",
        screenKind = screenKind ?: "screen",
        state = state,
    )
