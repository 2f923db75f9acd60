package userusecase

import app.notify.UserInfo
import kotlinx.coroutines.flow.t_2

interface UserInfoUseCase {
    operator fun invoke(): t_2<UserInfo?>
}
