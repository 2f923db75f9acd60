package ru.telvolin.sso.usecases

import ru.telvolin.sso.data.SSOAccount

/**
 * Gets an ID token for [clientId] through the authorize endpoint; account may be null (then the
 * local account's token is used). Failures come back as Result.failure.
 */
interface AuthRequestUseCase {
    fun execute(
        deviceId: String,
        clientId: String,
        redirectUri: String,
        additionalScopes: List<String>,
        account: SSOAccount?
    ): Result<String>
}
