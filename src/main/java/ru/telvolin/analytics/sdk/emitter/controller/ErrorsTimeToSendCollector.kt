package ru.telvolin.analytics.sdk.emitter.controller

import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk.emitter.controller.EmitterEventControllerImpl.RetryState

/**
 * Слушает признак того, что пора отправлять ошибки.
 * Если значение true изменяет текущее состояние эмиттера.
 */
internal class ErrorsTimeToSendCollector(
	private val impl: EmitterEventControllerImpl
) : FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		// Idle makes ErrorEventStateCollector launch sendErrors; false leaves the current state
		// untouched.
		if (value) {
			impl.errorRetryState.value = RetryState.Idle
		}
	}
}
