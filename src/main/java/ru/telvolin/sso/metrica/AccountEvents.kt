package ru.telvolin.sso.metrica

import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.logger.SSOLogCategory

/** A new account signed in through the form. */
class EventLoginNewSuccess : SSOCommonEvent(
    actionGroup = "conversions",
    eventAction = EventActions.CONFIRMED,
    eventLabel = "uspeshnyi_vhod",
    deviceId = SSOAccountDependencies.loginUseCase.getDeviceId(),
    category = SSOLogCategory.USER,
)

/** Saving an added account failed. */
class EventAddAccountError(details: String?) : SSOCommonEvent(
    actionGroup = "non_interactions",
    eventAction = EventActions.REJECTED,
    eventLabel = "dobavlenie_akkaunta",
    details = details,
    deviceId = SSOAccountDependencies.loginUseCase.getDeviceId(),
    category = SSOLogCategory.ACCOUNT_MANAGER,
)

/** An account was removed from the device. */
class EventDeleteAccountSuccess : SSOCommonEvent(
    actionGroup = "conversions",
    eventAction = EventActions.CONFIRMED,
    eventLabel = "udalenie_akkaunta",
    deviceId = SSOAccountDependencies.loginUseCase.getDeviceId(),
    category = SSOLogCategory.ACCOUNT_MANAGER,
)
