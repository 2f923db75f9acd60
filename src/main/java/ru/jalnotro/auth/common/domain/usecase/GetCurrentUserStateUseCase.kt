package ru.jalnotro.auth.common.domain.usecase

import app.model3.UserProfile2
import app.model4.Resource
import kotlinx.coroutines.flow.b0_2
import app.storage.api.OlStorage

class GetCurrentUserStateUseCase(
    private val userStorage: OlStorage,
) {

    fun getCurrentUserState(): b0_2<Resource<UserProfile2>> = userStorage.getFlow()
}
