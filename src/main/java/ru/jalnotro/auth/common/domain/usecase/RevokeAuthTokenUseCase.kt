/*
 * Asks the API to revoke an access token and logs any failure without rethrowing it.
 */
package ru.jalnotro.auth.common.domain.usecase

import app.auth.api.AuthTokenApi
import logging.AppLogger

class RevokeAuthTokenUseCase(
    private val authApi: AuthTokenApi
) {
    suspend fun revokeAuthToken(userId: String, accessToken: String) {
        runCatching {
            authApi.revokeTokens("Bearer $accessToken")
        }.onFailure {
            // The user id is included in the log because the token itself is not logged.
            AppLogger.e(it, "Failed to revoke token: $userId")
        }
    }
}
