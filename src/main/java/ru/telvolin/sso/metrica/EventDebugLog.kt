/*
 * Non-interaction analytics event with action debug_log and a label the caller chooses, so its
 * event name is avtorizaciya-log-<label>, since debug_log splits into debug and log.
 */
package ru.telvolin.sso.metrica

import ru.telvolin.sso.logger.SSOLogCategory

class EventDebugLog(
    eventLabel: String,
    details: String? = null,
    state: String? = null,
    category: SSOLogCategory? = null,
) : SSOCommonEvent(
    actionGroup = "non_interactions",
    eventAction = EventActions.DEBUG_LOG,
    eventLabel = eventLabel,
    details = details,
    state = state,
    category = category,
)
