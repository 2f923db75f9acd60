package ru.telvolin.analytics.sdk.emitter.controller

/**
 * Слушает признак того, что пора отправлять ошибки.
 * Если значение true изменяет текущее состояние эмиттера.
 */
internal class ErrorsTimeToSendMonitor(private val impl: EmitterEventControllerImpl) {

	suspend fun run() {
		// Initialization runs once, before errorSendFlow is collected.
		impl.errorEventsRepo.initialize()
		impl.errorSendFlow.collect(ErrorsTimeToSendCollector(impl))
	}
}
