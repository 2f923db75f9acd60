package ru.telvolin.sso.metrica

import ru.telvolin.sso.logger.SSOLogCategory

/** A log line sent by the SDK's logger; its label is the tag. */
class CustomLogEvent(
    tag: String,
    details: String?,
    state: String? = null,
    category: SSOLogCategory? = null,
) : SSOCommonEvent(
    actionGroup = "non_interactions",
    eventAction = EventActions.DEBUG_LOG,
    eventLabel = tag,
    details = details,
    state = state,
    category = category,
)
