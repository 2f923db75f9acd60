/*
 * Pairs the challenge bridge with the device-id source that WebSessionController uses.
 */
package ru.telvolin.sso.webfromapp.usecases

import ru.telvolin.sso.usecases.DeviceIdProvider
import ru.telvolin.sso.webfromapp.data.WebAppBridge

class SelectAccountUseCase(
    val challengeApi: WebAppBridge,
    val deviceIdUseCase: DeviceIdProvider
)
