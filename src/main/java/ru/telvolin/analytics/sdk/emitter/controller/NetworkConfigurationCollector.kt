/*
 * Copies each non-null network configuration from a flow into the controller's in-memory field,
 * logging the incoming and current values first.
 */
package ru.telvolin.analytics.sdk.emitter.controller

import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk.logger.LoggerProvider
import ru.telvolin.analytics.sdk.network.configuration.NetworkConfiguration

/**
 * Монитор, который прослушивает обновления сетевых настроек и обновляет локальный кэш.
 */
internal class NetworkConfigurationCollector(private val impl: EmitterEventControllerImpl) :
	FlowCollector<NetworkConfiguration?> {
	override suspend fun emit(value: NetworkConfiguration?) {
		LoggerProvider.log(EmitterEventControllerImpl.TAG, "Network config collect db:$value, memory:${impl.networkConfiguration}")
		// A null emission keeps the previous network configuration in memory.
		value?.let { impl.networkConfiguration = it }
	}
}
