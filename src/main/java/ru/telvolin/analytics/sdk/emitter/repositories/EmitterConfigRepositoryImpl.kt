/*
 * Converts emitter configuration between the domain model and DAO entities. Writes always insert
 * an entity with id 1. Reads turn the DAO's flow of entities back into configurations, giving null
 * when no entity is present or reading fails.
 */
package ru.telvolin.analytics.sdk.emitter.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import ru.telvolin.analytics.sdk.emitter.configuration.EmitterConfiguration
import ru.telvolin.analytics.sdk.emitter.dao.EmitterConfigDao
import ru.telvolin.analytics.sdk.emitter.entities.EmitterConfigEntity

internal class EmitterConfigRepositoryImpl(
	private val emitterConfigDao: EmitterConfigDao,
) : EmitterConfigRepository {
	override suspend fun updateEmitterConfiguration(config: EmitterConfiguration) {
		// Any exception from the insert is caught and dropped, so callers get no error when the
		// write fails.
		runCatching {
			emitterConfigDao.insert(
				EmitterConfigEntity(
					idleTimeout = config.idleTimeout,
					sendRetryTimeout = config.sendRetryTimeout,
					maxSendRetryTimeout = config.maxSendRetryTimeout,
					batchSize = config.batchSize,
					eventLimit = config.eventLimit,
					id = 1,
				)
			)
		}
	}

	override fun getEmitterConfigurationFlow(): Flow<EmitterConfiguration?> {
		return emitterConfigDao.getEmitterConfigFlow()
			.map { entity ->
				entity?.let {
					EmitterConfiguration(
						idleTimeout = it.idleTimeout,
						sendRetryTimeout = it.sendRetryTimeout,
						maxSendRetryTimeout = it.maxSendRetryTimeout,
						batchSize = it.batchSize,
						eventLimit = it.eventLimit
					)
				}
			}
			.catch {
				// After an upstream error, the flow emits null once and then completes.
				emit(null)
			}
	}
}
