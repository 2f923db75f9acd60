/*
 * Reacts to each retry state of error sending: cancels the stored timeout job, kept in configJob,
 * and the send job, then launches a timeout wait for Retrying or sendErrors for Idle, storing the
 * new job for later cancellation.
 */
package ru.telvolin.analytics.sdk.emitter.controller

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk.emitter.controller.EmitterEventControllerImpl.RetryState
import ru.telvolin.analytics.sdk.logger.LoggerProvider

/**
 * Слушает событие обновления статуса задания. При обновлении конфигурации статуса задания отправки ошибок.
 * Перезапускает задание если необходимо.
 */
internal class ErrorEventStateCollector(
	private val impl: EmitterEventControllerImpl
) : FlowCollector<RetryState> {

	override suspend fun emit(value: RetryState) {

		LoggerProvider.log(EmitterEventControllerImpl.TAG, "ErrorEmitterState", value)

		// Whatever job sits in configJob is cancelled on every error state, including Stopped.
		impl.configJob?.cancel()
		impl.errorRetryJob?.cancel()
		when {
			value is RetryState.Retrying -> {
				impl.configJob = impl.scope.launch {
					impl.createRetryTimeoutJobErrorEvent(value.sendRetryTime)
				}
				impl.configJob?.start()
			}
			value is RetryState.Idle -> {
				impl.errorRetryJob = impl.scope.launch {
					impl.sendErrors()
				}
				impl.errorRetryJob?.start()
			}
			value is RetryState.Stopped -> {}
			else -> {
				// DO NOTHING
			}
		}
	}
}
