/*
 * Accepts an OpenID token only when it is non-null and its decoded JWT payload has a non-blank
 * phone and country.
 */
package ru.jalnotro.auth.common.domain.usecase

import domain.DecodeJwtTokenUseCase
import domain.OpenIdTokenValidator

class ValidateOpenIdTokenUseCaseImpl(
    decodeJwtTokenUseCase: DecodeJwtTokenUseCaseImpl,
) : OpenIdTokenValidator {

    private val decodeJwtTokenUseCase: DecodeJwtTokenUseCase = decodeJwtTokenUseCase

    override suspend fun validateOpenIdToken(token: String?): Boolean {
        if (token == null) {
            return false
        }
        // A token without a payload segment decodes to nulls and is therefore rejected.
        val decodedToken = decodeJwtTokenUseCase.decodeJwtToken(token)
        return when {
            decodedToken.phone.isNullOrBlank() -> false
            decodedToken.country.isNullOrBlank() -> false
            else -> true
        }
    }
}
