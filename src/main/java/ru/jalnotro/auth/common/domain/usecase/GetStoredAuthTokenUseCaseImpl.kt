/*
 * Reads the current user's auth token from the app info store, keyed by that user's id; it returns
 * null when there is no current user or the user has no id.
 */
package ru.jalnotro.auth.common.domain.usecase

import authapi.GetStoredAuthTokenUseCase
import app.model3.AuthToken
import app.storage.api.AppInfoStore
import storage.UserStorage

class GetStoredAuthTokenUseCaseImpl(
    private val authDataStorage: AppInfoStore,
    private val userStorage: UserStorage
) : GetStoredAuthTokenUseCase {
    override suspend operator fun invoke(): AuthToken? {
        val user = userStorage.getCurrentUser() ?: return null
        return user.userId?.let {
            authDataStorage.get(it)
        }
    }
}
