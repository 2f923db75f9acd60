package userusecase

import app.model4.Resource
import app.notify.UserInfo
import kotlinx.coroutines.flow.Flow

interface UserInfoUseCase {
    operator fun invoke(): Flow<Resource<UserInfo?>>
}
