package domain

import app.model3.UserProfile2

interface CurrentUserUseCase {
    suspend fun getUser(): UserProfile2?
}
