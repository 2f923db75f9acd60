/*
 * Returns the SSO id token from the stored auth token, and logs an error and throws
 * NotAuthorizedException when there is no token or no SSO id token.
 */
package ru.jalnotro.auth.common.domain.usecase

import authapi.GetSsoIdTokenUseCase
import logging.AppLogger
import ru.jalnotro.core.domain.entity.exception.NotAuthorizedException

class GetSsoIdTokenUseCaseImpl(private val getAuthTokenUseCase: GetStoredAuthTokenUseCaseImpl) :
    GetSsoIdTokenUseCase {
    override suspend fun getSsoIdToken(): String =
        getAuthTokenUseCase()?.ssoIdToken ?: run {
            AppLogger.e("OpenId token is empty")
            throw NotAuthorizedException(null, null)
        }
}
