package ru.jalnotro.user.domain.usecase

import kotlinx.coroutines.flow.f_2
import kotlinx.coroutines.flow.t_2
import ru.jalnotro.user.domain.manager.UserInfoManager
import app.notify.UserInfo
import userusecase.UserInfoUseCase

/**
 * Exposes UserInfoManager.userInfoFlow as UserInfoUseCase; emitted values may be null.
 */
class UserInfoFlowImpl(
    private val userInfoManager: UserInfoManager,
) : UserInfoUseCase {

    override operator fun invoke(): t_2<UserInfo?> = f_2.b(userInfoManager.userInfoFlow)

}
