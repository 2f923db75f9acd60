/*
 * Copies each non-null emitter configuration from a flow into the controller's in-memory field,
 * logging the incoming and current values first.
 */
package ru.telvolin.analytics.sdk.emitter.controller

import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk.emitter.configuration.EmitterConfiguration
import ru.telvolin.analytics.sdk.logger.LoggerProvider

/**
 * Монитор, который прослушивает обновления конфигурации эмиттера и обновляет локальный кэш настроек.
 */
internal class EmitterConfigurationCollector(
	private val impl: EmitterEventControllerImpl
) : FlowCollector<EmitterConfiguration?> {
	override suspend fun emit(value: EmitterConfiguration?) {
		LoggerProvider.log(EmitterEventControllerImpl.TAG, "Emitter config collect db:$value, memory:${impl.emitterConfiguration}")
		// A null emission keeps the previous in-memory configuration instead of clearing it.
		value?.let { impl.emitterConfiguration = it }
	}
}
