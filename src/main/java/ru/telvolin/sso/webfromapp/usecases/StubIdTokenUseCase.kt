/*
 * AuthRequestUseCase whose execute ignores every argument and always returns a failed Result
 * wrapping an IllegalStateException, so no token is produced.
 */
package ru.telvolin.sso.webfromapp.usecases

import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.usecases.AuthRequestUseCase

internal class StubIdTokenUseCase : AuthRequestUseCase {

    override fun execute(
        deviceId: String,
        clientId: String,
        redirectUri: String,
        additionalScopes: List<String>,
        account: SSOAccount?
    ): Result<String> {
        return Result.failure(IllegalStateException("IdTokenUseCaseStub"))
    }
}
