/*
 * Reacts to each retry state of common events: cancels the timeout and send jobs stored on the
 * controller, then launches a timeout wait for Retrying or a send pass for Idle, storing the new
 * job so the next state can cancel it.
 */
package ru.telvolin.analytics.sdk.emitter.controller

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk.emitter.controller.EmitterEventControllerImpl.RetryState
import ru.telvolin.analytics.sdk.logger.LoggerProvider

/**
 * Слушает событие обновления. При обновлении конфигурации статуса задания отправки обычных событий.
 * Перезапускает задание если необходимо.
 */
internal class CommonEventStateCollector(
	private val impl: EmitterEventControllerImpl
) : FlowCollector<RetryState> {

	override suspend fun emit(value: RetryState) {

		LoggerProvider.log(EmitterEventControllerImpl.TAG, "CommonEmitterState", value)

		// Both old jobs are cancelled before the branch, so Stopped and unknown states leave
		// nothing running from this collector.
		impl.commonRetryTimeoutJob?.cancel()
		impl.commonRetryJob?.cancel()
		when {
			value is RetryState.Retrying -> {
				impl.commonRetryTimeoutJob = impl.scope.launch {
					impl.createRetryTimeoutJobCommonEvent(value.sendRetryTime)
				}
				impl.commonRetryTimeoutJob?.start()
			}
			value is RetryState.Idle -> {
				impl.commonRetryJob = impl.scope.launch {
					impl.sendEvents()
				}
				impl.commonRetryJob?.start()
			}
			value is RetryState.Stopped -> {
			}
			else -> {
				// DO NOTHING
			}
		}
	}
}
