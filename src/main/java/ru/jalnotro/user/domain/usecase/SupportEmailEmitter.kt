package ru.jalnotro.user.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetSupportEmailUseCaseImpl {

    /**
     * Cold flow: each collector receives the one fixed address, then the flow completes.
     */
    operator fun invoke(): Flow<String> = flow {
        emit("support@store.example")
    }

}
