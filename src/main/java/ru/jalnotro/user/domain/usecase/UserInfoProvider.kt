package ru.jalnotro.user.domain.usecase

import ru.jalnotro.user.domain.manager.UserInfoManager

/**
 * Loads the current user's data again, for screens that refresh it on demand.
 */
class UserInfoProvider(
    private val userInfoManager: UserInfoManager,
) {
    suspend fun refresh() = userInfoManager.refresh()
}
