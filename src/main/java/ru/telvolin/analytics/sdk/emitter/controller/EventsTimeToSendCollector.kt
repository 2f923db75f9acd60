package ru.telvolin.analytics.sdk.emitter.controller

import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk.emitter.controller.EmitterEventControllerImpl.RetryState

/**
 * Слушает признак того, что пора отправлять события.
 * Если значение true изменяет текущее состояние эмиттера.
 */
internal class EventsTimeToSendCollector(
	private val impl: EmitterEventControllerImpl
) : FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		// Idle makes CommonEventStateCollector launch sendEvents; false leaves the current state
		// untouched.
		if (value) {
			impl.commonRetryState.value = RetryState.Idle
		}
	}
}
