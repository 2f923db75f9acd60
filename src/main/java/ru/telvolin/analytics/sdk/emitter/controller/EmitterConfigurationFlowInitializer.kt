/*
 * Feeds the repository's configuration flow into an EmitterConfigurationCollector, and run
 * suspends while it is collected.
 */
package ru.telvolin.analytics.sdk.emitter.controller

internal class EmitterConfigurationFlowInitializer(
	private val impl: EmitterEventControllerImpl
) {
	suspend fun run() = impl.configRepository.configurationFlow().collect(
		EmitterConfigurationCollector(impl)
	)
}
