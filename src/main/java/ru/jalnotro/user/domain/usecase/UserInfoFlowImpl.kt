/*
 * Passes the manager's userInfoFlow property through as the use case result, unchanged and without
 * mapping or filtering.
 */
package ru.jalnotro.user.domain.usecase

import app.model4.Resource
import kotlinx.coroutines.flow.Flow
import ru.jalnotro.user.domain.manager.UserInfoManager
import app.notify.UserInfo
import userusecase.UserInfoUseCase

class UserInfoFlowImpl(
    private val userInfoManager: UserInfoManager,
) : UserInfoUseCase {

    override operator fun invoke(): Flow<Resource<UserInfo?>> = userInfoManager.userInfoFlow

}
