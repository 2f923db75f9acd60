package ru.jalnotro.aplus.domain.usecase

import kotlinx.coroutines.flow.FlowCollector

/**
 * Always throws IllegalStateException and never emits a value.
 */
private suspend fun FlowCollector<Boolean>.invokeActiveFlowNotImplemented(): Nothing =
    throw IllegalStateException("Not implemented")
