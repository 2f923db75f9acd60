/*
 * Logs the given network configuration and passes it unchanged to the controller's network
 * repository when invoked as a suspending function.
 */
package ru.telvolin.analytics.sdk.emitter.controller

import ru.telvolin.analytics.sdk.logger.Logger
import ru.telvolin.analytics.sdk.network.configuration.NetworkConfiguration

internal class EmitterEventControllerImplUpdateNetworkConfiguration(
	private val config: NetworkConfiguration,
	private val controller: EmitterEventControllerImpl,
) {
	suspend operator fun invoke() {
		Logger.d(EmitterEventControllerImpl.TAG, "Network config update:$config")
		controller.networkRepository.update(config)
	}
}
