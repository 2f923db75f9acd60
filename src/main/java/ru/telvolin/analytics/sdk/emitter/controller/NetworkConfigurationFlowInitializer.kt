/*
 * Collects the repository's network configuration flow into a NetworkConfigurationCollector, and
 * run suspends during collection.
 */
package ru.telvolin.analytics.sdk.emitter.controller

internal class NetworkConfigurationFlowInitializer(private val impl: EmitterEventControllerImpl) {
	suspend fun run() {
		impl.networkRepository.networkConfigurationFlow().collect(NetworkConfigurationCollector(impl))
	}
}
