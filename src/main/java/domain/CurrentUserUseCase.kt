package domain

import app.model3.UserProfile

interface CurrentUserUseCase {
    suspend fun getUser(): UserProfile?
}
