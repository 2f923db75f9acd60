package ru.jalnotro.aplus.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** Whether the A+ subscription is active; this build's flow fails on collection. */
class AplusActiveFlowUseCase {
    operator fun invoke(): Flow<Boolean> = flow { invokeActiveFlowNotImplemented() }
}

/**
 * Always throws IllegalStateException and never emits a value.
 */
private suspend fun FlowCollector<Boolean>.invokeActiveFlowNotImplemented(): Nothing =
    throw IllegalStateException("Not implemented")
