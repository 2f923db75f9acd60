/*
 * Stores or clears a user's auth tokens, then asks the FCM use case to send a token.
 */
package ru.jalnotro.auth.common.domain.usecase

import app.model3.AuthToken
import push.SendFcmTokenUseCase
import app.storage.api.AppInfoStore
import app.util.isTrueValue

class SaveAuthTokenUseCase(
    private val authDataStorage: AppInfoStore,
    private val sendFCMTokenUseCase: SendFcmTokenUseCase,
) {

    suspend fun saveAuthToken(
        userId: String,
        token: String?,
        refreshToken: String?,
        ssoIdToken: String?,
        isFirstLogin: Boolean?,
    ) {
        // Both tokens must be non-blank to save; if either is null or blank, the stored entry for
        // userId is deleted instead.
        if (!token.isNullOrBlank() && !refreshToken.isNullOrBlank()) {
            authDataStorage.save(
                AuthToken(
                    isFirstLogin = isFirstLogin.isTrueValue(),
                    userId = userId,
                    token = token,
                    refreshToken = refreshToken,
                    ssoIdToken = ssoIdToken,
                )
            )
        } else {
            authDataStorage.delete(userId)
        }
        // Runs after either branch, always with null.
        sendFCMTokenUseCase.sendToken(null)
    }
}
