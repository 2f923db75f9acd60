/*
 * Non-interaction rejection event labelled login, so its event name is
 * avtorizaciya-rejected-login. It carries error details, an optional referer and headers, and the
 * ssoEventLabel error_webview_authorize.
 */
package ru.telvolin.sso.metrica

import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.logger.SSOLogCategory

class EventLoginError(
    details: String?,
    referer: String? = null,
    headers: String? = null,
    state: String? = null,
    category: SSOLogCategory? = null,
) : SSOCommonEvent(
    actionGroup = "non_interactions",
    eventAction = EventActions.REJECTED,
    eventLabel = "login",
    details = details,
    referer = referer,
    headers = headers,
    ssoEventLabel = "error_webview_authorize",
    state = state,
    deviceId = SSOAccountDependencies.loginUseCase.getDeviceId(),
    category = category,
)
