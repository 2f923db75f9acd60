package ru.jalnotro.aplus.domain.usecase

import aplus.APlusActivePlan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetAPlusActivePlanUseCase {

    /**
     * Always throws IllegalStateException and emits no plans.
     */
    operator fun invoke(): Flow<List<APlusActivePlan>> = flow {
        throw IllegalStateException("Not implemented")
    }
}
