/*
 * Clamps sendRetryTimeout to maxSendRetryTimeout and saves the result through the controller's
 * config repository, logging the configuration before and after. Callers build it with a
 * configuration and the controller, then invoke it as a suspending function.
 */
package ru.telvolin.analytics.sdk.emitter.controller

import kotlin.math.min
import ru.telvolin.analytics.sdk.emitter.configuration.EmitterConfiguration
import ru.telvolin.analytics.sdk.logger.Logger

internal class EmitterEventControllerImplUpdateEmitterConfiguration(
	private val config: EmitterConfiguration,
	private val controller: EmitterEventControllerImpl,
) {

	suspend operator fun invoke() {
		Logger.d(EmitterEventControllerImpl.TAG, "Emitter config before update:$config")

		if (config.sendRetryTimeout >= config.maxSendRetryTimeout) {
			Logger.w(
				EmitterEventControllerImpl.TAG,
				"sendRetryTimeout ${config.sendRetryTimeout} exceeding the maximum limit ${config.maxSendRetryTimeout}. sendRetryTimeout installed as ${config.maxSendRetryTimeout}"
			)
		}

		val updatedConfig = with(config) {
			// The other fields are copied unchanged. For example, a sendRetryTimeout of 30 with a
			// maximum of 20 is stored as 20.
			copy(
				idleTimeout = idleTimeout,
				sendRetryTimeout = min(sendRetryTimeout, maxSendRetryTimeout),
				maxSendRetryTimeout = maxSendRetryTimeout,
				batchSize = batchSize
			)
		}

		Logger.d(EmitterEventControllerImpl.TAG, "Emitter config update:$updatedConfig")
		controller.configRepository.updateEmitterConfiguration(updatedConfig)
	}
}
