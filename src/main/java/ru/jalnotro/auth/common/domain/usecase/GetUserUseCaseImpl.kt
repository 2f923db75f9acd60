package ru.jalnotro.auth.common.domain.usecase

import app.model3.UserProfile
import domain.CurrentUserUseCase
import storage.UserStorage

class GetUserUseCaseImpl(
    private val userStorage: UserStorage
) : CurrentUserUseCase {

    // Метод для получения данных о текущем пользователе
    override suspend fun getUser(): UserProfile? = userStorage.getCurrentUser()
}
