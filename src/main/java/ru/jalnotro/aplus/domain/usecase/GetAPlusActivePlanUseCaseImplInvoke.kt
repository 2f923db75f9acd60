package ru.jalnotro.aplus.domain.usecase

import kotlinx.coroutines.flow.FlowCollector

/**
 * Always throws IllegalStateException and emits neither true, false nor null.
 */
private suspend fun FlowCollector<Boolean?>.invokeActivePlanNotImplemented(): Nothing =
    throw IllegalStateException("Not implemented")
