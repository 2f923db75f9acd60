package usecase

import app.model3.LoginResult
import ru.jalnotro.core.entity.ScreenName

interface RequestAuthUseCase {
    suspend fun requestAuth(name: ScreenName): LoginResult
}
