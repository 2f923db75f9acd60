/*
 * Logs the user out. If a stored auth token exists, it revokes and blanks that token and clears
 * the current user's info, the user record and analytics. The saved user, the saved number and the
 * SSO identity session are then cleared whether or not a token existed.
 */
package ru.jalnotro.auth.common.domain.usecase

import account.ClearAppBazarUserInfoUseCase
import account.ClearAppBazarUserUseCase
import app.analytics.defaults.SuspendAction
import authapi.GetStoredAuthTokenUseCase
import dagger.Lazy
import domain.CurrentUserUseCase
import ru.telvolin.sso.account.IdentityTokenRepository
import usecase.LogoutUseCase
import usecase.SaveNumberEnterUseCase

class LogoutUseCaseImpl(
    private val getAuthTokenUseCase: GetStoredAuthTokenUseCase,
    private val revokeAuthTokenUseCase: RevokeAuthTokenUseCase,
    private val saveUserUseCase: SaveUserUseCase,
    private val saveAuthTokenUseCase: SaveAuthTokenUseCase,
    private val identityTokenRepository: Lazy<IdentityTokenRepository>,
    private val setMsisdnTnpsUseCase: SaveNumberEnterUseCase,
    private val clearJalnoTroUserUseCase: ClearAppBazarUserUseCase,
    private val clearJalnoTroUserInfoUseCase: ClearAppBazarUserInfoUseCase,
    private val clearJalnoTroAnalyticsUseCase: SuspendAction,
    private val getCurrentUserUseCase: CurrentUserUseCase,
) : LogoutUseCase {

    override suspend fun logout() {
        // The token is read first because revoking needs its user id and value.
        val lastToken = getAuthTokenUseCase()
        if (lastToken != null) {
            // RevokeAuthTokenUseCase catches and logs its own failures, so logout goes on after a
            // failed server call.
            revokeAuthTokenUseCase.revokeAuthToken(lastToken.userId, lastToken.token)
            saveAuthTokenUseCase.saveAuthToken(lastToken.userId, null, null, null, null)
            val currentUser = getCurrentUserUseCase.getUser()
            // User info is cleared only when both the current user and its guid are non-null.
            currentUser?.guid?.let { guid ->
                clearJalnoTroUserInfoUseCase.deliver(guid)
            }
            clearJalnoTroUserUseCase.process(lastToken.userId)
            clearJalnoTroAnalyticsUseCase.execute()
        }
        saveUserUseCase.save(null)
        setMsisdnTnpsUseCase.saveNumber(null)
        // The Lazy repository is created only here, as the last step of logout.
        identityTokenRepository.get().logout()
    }
}
