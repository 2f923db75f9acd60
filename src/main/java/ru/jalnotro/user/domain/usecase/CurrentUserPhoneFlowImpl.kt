/*
 * Emits, once per collection, the phone from the user info that UserInfoManager returns with
 * waitInit false, or null when that info is null.
 */
package ru.jalnotro.user.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.callback.RecordEventPort
import ru.jalnotro.user.domain.manager.UserInfoManager

class CurrentUserPhoneFlowImpl(
    private val userInfoManager: UserInfoManager,
) : RecordEventPort {

    override operator fun invoke(): Flow<String?> = flow {
        emit(userInfoManager.getUserInfo(waitInit = false)?.phone)
    }

}
