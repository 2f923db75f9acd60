package ru.jalnotro.user.domain.usecase

import ru.jalnotro.user.domain.manager.UserInfoManager

/**
 * Refreshes the current user's info through the UserInfoManager.
 */
class UserInfoProvider(
    private val userInfoManager: UserInfoManager,
) {
    suspend operator fun invoke() = userInfoManager.refresh()
}
