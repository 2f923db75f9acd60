/*
 * Requests an auth token for a phone and SSO id token, saves it, decodes its JWT and saves a
 * UserProfile built from it. The current user id is read from GetCurrentUserStateUseCase before
 * the request. Any failure is rethrown to the caller.
 */
package ru.jalnotro.auth.common.domain.usecase

import app.model3.AuthToken
import app.model3.UserProfile
import domain.DecodeJwtTokenUseCase
import usecase.LogoutUseCase

class UpdateUserUseCase(
    private val requestAuthTokenUseCase: RequestAuthTokenUseCase,
    private val saveUserUseCase: SaveUserUseCase,
    private val saveAuthTokenUseCase: SaveAuthTokenUseCase,
    logoutUseCase: LogoutUseCaseImpl,
    private val getCurrentUserStateUseCase: GetCurrentUserStateUseCase,
    private val decodeJwtTokenUseCase: DecodeJwtTokenUseCase,
) {

    private val logoutUseCase: LogoutUseCase = logoutUseCase

    suspend fun updateUser(
        phone: String,
        name: String?,
        ssoIdToken: String,
        ssoGuid: String?,
    ): AuthToken {
        val currentUserId =
            getCurrentUserStateUseCase.getCurrentUserState().value.data?.userId
        var savedUserId = currentUserId
        // savedUserId changes as soon as the token request succeeds, so a later failure in saving
        // or decoding can tell whether the account switched.
        val result = runCatching {
            val authTokenResult = requestAuthTokenUseCase(phone, ssoIdToken)
            savedUserId = authTokenResult.userId
            saveAuthTokenUseCase.saveAuthToken(
                userId = authTokenResult.userId,
                token = authTokenResult.token,
                refreshToken = authTokenResult.refreshToken,
                ssoIdToken = authTokenResult.ssoIdToken,
                isFirstLogin = authTokenResult.isFirstLogin,
            )
            val jwtToken = decodeJwtTokenUseCase.decodeJwtToken(authTokenResult.token)
            saveUserUseCase.save(
                UserProfile(
                    authTokenResult.userId,
                    name,
                    jwtToken.guid,
                    ssoGuid,
                )
            )
            authTokenResult
        }.onFailure {
            // Logs out only when a failure came after a different user id was returned; for
            // example, current "a", response "b", then decoding throws, so logout runs.
            if (currentUserId != savedUserId) {
                (logoutUseCase as LogoutUseCaseImpl).logout()
            }
        }
        return result.getOrThrow()
    }
}
