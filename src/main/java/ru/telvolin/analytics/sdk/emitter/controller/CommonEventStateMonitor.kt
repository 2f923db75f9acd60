package ru.telvolin.analytics.sdk.emitter.controller

/**
 * Монитор состояния задания таймаута для повторной отправки запроса с обычными событиями
 */
internal class CommonEventStateMonitor(
	private val impl: EmitterEventControllerImpl
) {
	/**
	 * Suspends while collecting; each emitted retry state cancels and relaunches the common-event
	 * jobs.
	 */
	suspend fun run() = impl.commonRetryState.collect(
		CommonEventStateCollector(impl)
	)
}
