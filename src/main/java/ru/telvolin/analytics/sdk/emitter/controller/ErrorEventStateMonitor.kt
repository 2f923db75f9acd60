package ru.telvolin.analytics.sdk.emitter.controller

/**
 * Монитор состояния задания таймаута для повторной отправки запроса с ошибками
 */
internal class ErrorEventStateMonitor(
	private val impl: EmitterEventControllerImpl
) {
	/**
	 * Suspends while collecting; each emitted retry state cancels and relaunches the error jobs.
	 */
	suspend fun run() = impl.errorRetryState.collect(
		ErrorEventStateCollector(impl)
	)
}
