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

/** The accounts dialog was shown. */
class EventAccountDialogOpened : SSOCommonEvent(
    actionGroup = "non_interactions",
    eventAction = EventActions.ELEMENT_SHOW,
    eventLabel = "spisok_akkauntov",
    deviceId = SSOAccountDependencies.loginUseCase.getDeviceId(),
    category = SSOLogCategory.USER,
)

/** An account was picked in the accounts dialog. */
class EventAccountSelected(state: String?) : SSOCommonEvent(
    actionGroup = "interactions",
    eventAction = EventActions.ELEMENT_TAP,
    eventLabel = "vybor_akkaunta",
    state = state,
    deviceId = SSOAccountDependencies.loginUseCase.getDeviceId(),
    category = SSOLogCategory.USER,
)

/** "Add account" was tapped in the accounts dialog. */
class EventAddAccount(state: String?) : SSOCommonEvent(
    actionGroup = "interactions",
    eventAction = EventActions.ELEMENT_TAP,
    eventLabel = "dobavit_akkaunt",
    state = state,
    deviceId = SSOAccountDependencies.loginUseCase.getDeviceId(),
    category = SSOLogCategory.USER,
)

/** An account's delete menu was tapped. */
class EventDeleteAccount : SSOCommonEvent(
    actionGroup = "interactions",
    eventAction = EventActions.ELEMENT_TAP,
    eventLabel = "udalit_akkaunt",
    deviceId = SSOAccountDependencies.loginUseCase.getDeviceId(),
    category = SSOLogCategory.ACCOUNT_MANAGER,
)

/** The delete confirmation was cancelled. */
class EventDeleteAccountCancel : SSOCommonEvent(
    actionGroup = "interactions",
    eventAction = EventActions.ELEMENT_TAP,
    eventLabel = "otmena_udaleniya",
    deviceId = SSOAccountDependencies.loginUseCase.getDeviceId(),
    category = SSOLogCategory.ACCOUNT_MANAGER,
)

/** The delete was confirmed. */
class EventDeleteAccountConfirm : SSOCommonEvent(
    actionGroup = "interactions",
    eventAction = EventActions.ELEMENT_TAP,
    eventLabel = "podtverdit_udalenie",
    deviceId = SSOAccountDependencies.loginUseCase.getDeviceId(),
    category = SSOLogCategory.ACCOUNT_MANAGER,
)
