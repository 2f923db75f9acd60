package ru.jalnotro.auth.common.domain.usecase

import authapi.GetSsoIdTokenUseCase

/**
 * The fixed SSO id token of the payment stage, used there in place of a token that fails validation.
 */
class GetTestSsoIdTokenUseCaseImpl : GetSsoIdTokenUseCase {
    override suspend fun getSsoIdToken(): String = "token70001112233"
}
