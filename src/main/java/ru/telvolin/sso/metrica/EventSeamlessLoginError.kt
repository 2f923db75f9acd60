/*
 * Non-interaction rejection event labelled login, with the ssoEventLabel error_seamless_authorize
 * and the category fixed to SEAMLESS. Its event name is avtorizaciya-rejected-login.
 */
package ru.telvolin.sso.metrica

import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.logger.SSOLogCategory

/**
 * The parameter order differs from EventLoginError, with state before headers, so callers that
 * pass arguments by position must follow this order.
 */
class EventSeamlessLoginError(
    details: String?,
    referer: String? = null,
    state: String? = null,
    headers: String? = null,
) : SSOCommonEvent(
    actionGroup = "non_interactions",
    eventAction = EventActions.REJECTED,
    eventLabel = "login",
    details = details,
    referer = referer,
    headers = headers,
    ssoEventLabel = "error_seamless_authorize",
    state = state,
    deviceId = SSOAccountDependencies.loginUseCase.getDeviceId(),
    category = SSOLogCategory.SEAMLESS,
)
