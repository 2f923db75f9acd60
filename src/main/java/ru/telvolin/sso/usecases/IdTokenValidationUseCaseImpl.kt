/*
 * Checks a token by passing it, with the current device id, to the validation API and returns that
 * API's Result unchanged.
 */
package ru.telvolin.sso.usecases

import ru.telvolin.sso.data.api.TokenValidationApi

internal class IdTokenValidationUseCaseImpl(
    private val deviceIdUseCase: DeviceIdProvider,
    private val validateIdtTokenApi: TokenValidationApi
) : AccountLookup {
    override fun lookup(token: String): Result<Boolean> {
        return validateIdtTokenApi.resolve(token, deviceIdUseCase.getDeviceId())
    }
}
