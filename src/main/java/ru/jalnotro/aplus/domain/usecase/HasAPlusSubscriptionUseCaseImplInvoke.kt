package ru.jalnotro.aplus.domain.usecase

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits false once and then completes. It never emits null or true.
 */
private suspend fun FlowCollector<Boolean?>.invokeNoSubscriptionStub(): Unit = emit(false)
