/*
 * Exposes the user storage's state flow, so callers can read the current value or collect updates.
 */
package ru.jalnotro.auth.common.domain.usecase

import app.model3.UserProfile
import app.model4.Resource
import kotlinx.coroutines.flow.StateFlow
import storage.UserStorage

class GetCurrentUserStateUseCase(
    private val userStorage: UserStorage,
) {

    fun getCurrentUserState(): StateFlow<Resource<UserProfile?>> = userStorage.flow
}
