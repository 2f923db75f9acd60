package ru.jalnotro.aplus.domain.usecase

import aplususecases.IsSubscribedAPlusUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class IsSubscribedAPlusUseCaseImpl : IsSubscribedAPlusUseCase {

    /**
     * Emits a single false and then completes, whatever planId is.
     */
    override fun observeSubscribed(planId: String): Flow<Boolean> = flow {
        emit(false)
    }
}
