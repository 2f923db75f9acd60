package ru.jalnotro.user.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.jalnotro.core.domain.SupportEmailProvider

class GetSupportEmailUseCaseImpl : SupportEmailProvider {

    /**
     * Cold flow: each collector receives the one fixed address, then the flow completes.
     */
    override fun getSupportEmail(): Flow<String> = flow {
        emit("support@store.example")
    }

}

/** The name the app's graph and the about screen give this use case. */
typealias GetSupportEmailUseCase = GetSupportEmailUseCaseImpl
