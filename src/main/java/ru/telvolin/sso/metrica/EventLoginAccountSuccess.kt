/*
 * Conversion event with action confirmed and a fixed label, giving the event name
 * avtorizaciya-confirmed-uspeshnyi_besshovnyi_vhod.
 */
package ru.telvolin.sso.metrica

import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.logger.SSOLogCategory

class EventLoginAccountSuccess(
    details: String?,
    state: String?,
    category: SSOLogCategory?,
): SSOCommonEvent(
    actionGroup = "conversions",
    eventAction = EventActions.CONFIRMED,
    eventLabel = "uspeshnyi_besshovnyi_vhod",
    details = details,
    state = state,
    deviceId = SSOAccountDependencies.loginUseCase.getDeviceId(),
    category = category,
)
