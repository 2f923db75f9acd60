/*
 * Exchanges an access token for a new AuthToken through the API, logs a failed call and rethrows
 * it to the caller.
 */
package ru.jalnotro.auth.common.domain.usecase

import app.auth.api.AuthTokenApi
import app.auth.mapping.toUserProfile
import app.model3.AuthToken
import logging.AppLogger

class RefreshAuthTokenUseCase(
    private val authApi: AuthTokenApi
) {
    suspend fun refreshAuthToken(userId: String, accessToken: String): AuthToken {
        return runCatching {
            authApi.refreshTokens("Bearer $accessToken")
        }.map { resp ->
            resp.toUserProfile(userId)
        }.onFailure {
            AppLogger.e(it, "Failed to refresh token")
        }.getOrThrow()
    }
}
