/*
 * Returns the stored auth token, and refreshes it only when a refresh is forced and the caller's
 * token still matches the stored one. The refresh runs inside the safe runner. A
 * NotAuthorizedException clears the saved user, logs out of the identity token repository and
 * yields null. Any other failure keeps the old token. Whatever results is saved back under the
 * stored user id.
 */
package ru.jalnotro.auth.common.domain.usecase

import authapi.GetStoredAuthTokenUseCase
import dagger.Lazy
import app.model3.AuthToken
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.core.domain.entity.exception.NotAuthorizedException
import ru.telvolin.sso.account.IdentityTokenRepository
import app.util.isTrueValue

class GetAuthTokenUseCase(
    private val getStoredAuthTokenUseCase: GetStoredAuthTokenUseCase,
    private val refreshAuthTokenUseCase: RefreshAuthTokenUseCase,
    private val saveAuthTokenUseCase: SaveAuthTokenUseCase,
    private val saveUserUseCase: SaveUserUseCase,
    private val safeLauncher: SafeRunner,
    private val identityTokenRepository: Lazy<IdentityTokenRepository>
) {
    suspend operator fun invoke(
        requestToken: String?,
        forceUpdate: Boolean
    ): AuthToken? {
        val currentAuthData = getStoredAuthTokenUseCase()
        // If the update is not forced, or the token differs from requestToken, the stored token is
        // returned unchanged; when nothing is stored, the saved user is cleared first.
        if (!forceUpdate || currentAuthData == null || currentAuthData.token != requestToken) {
            if (currentAuthData == null)
                saveUserUseCase.save(null)
            return currentAuthData
        }

        return currentAuthData.let { authToken ->
            val updateTokenResult = safeLauncher.runSuspendCatching {
                refreshAuthTokenUseCase.refreshAuthToken(authToken.userId, authToken.refreshToken)
            }
            val throwable = updateTokenResult.exceptionOrNull()
            val newToken = if (throwable == null) updateTokenResult.getOrNull() else authToken
            when {
                throwable is NotAuthorizedException -> {
                    saveUserUseCase.save(null)
                    identityTokenRepository.get().logout()
                    null
                }

                else -> newToken
            }.also {
                // After a logout `it` is null, so null token fields are saved for that user.
                saveAuthTokenUseCase.saveAuthToken(
                    userId = currentAuthData.userId,
                    token = it?.token,
                    refreshToken = it?.refreshToken,
                    ssoIdToken = it?.ssoIdToken,
                    isFirstLogin = it?.isFirstLogin.isTrueValue()
                )
            }
        }
    }
}
