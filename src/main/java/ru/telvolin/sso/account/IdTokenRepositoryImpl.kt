/*
 * Adapts AuthRequestUseCase to the IdTokenRepository interface. getIdToken forwards its caller's
 * arguments unchanged, adds a device id from DeviceIdProvider, and returns whatever execute
 * returns.
 */
package ru.telvolin.sso.account

import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.usecases.AuthRequestUseCase
import ru.telvolin.sso.usecases.DeviceIdProvider

/**
 * Both dependencies are public JvmField properties, so Java callers read them as plain fields.
 */
class IdTokenRepositoryImpl(
    @JvmField val idTokenUseCase: AuthRequestUseCase,
    @JvmField val deviceIdUseCase: DeviceIdProvider
) : IdTokenRepository {

    /**
     * The device id is fetched on every call; redirectUri is passed through unchanged.
     */
    override fun getIdToken(
        clientId: String,
        redirectUri: String,
        additionalScopes: List<String>,
        account: SSOAccount?,
    ) = idTokenUseCase.execute(
        deviceId = deviceIdUseCase.getDeviceId(),
        clientId = clientId,
        redirectUri = redirectUri,
        additionalScopes = additionalScopes,
        account = account
    )
}
