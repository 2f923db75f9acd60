package ru.jalnotro.aplus.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HasAPlusSubscriptionUseCase {

    /**
     * Emits false once and then completes.
     */
    operator fun invoke(): Flow<Boolean> = flow {
        emit(false)
    }
}
