package ru.jalnotro.user.domain.usecase

import ru.jalnotro.user.domain.manager.UserInfoManager

/**
 * Holds a UserInfoManager but declares no members that use it.
 */
class UserInfoProvider(
    private val userInfoManager: UserInfoManager,
)
