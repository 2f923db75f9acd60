/*
 * Keeps the network configuration in a local database and exposes it as a flow of domain objects.
 * Validation of event batches goes straight to the remote data source. On construction the class
 * starts collecting its own configuration flow and passes each non-null configuration to the
 * remote data source. Configurations the DAO flow emits after an update therefore reach the remote
 * side without a separate call.
 */
package ru.telvolin.analytics.sdk.network.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk.core.coroutines.CoroutineDispatchers
import ru.telvolin.analytics.sdk.datasources.remote.RemoteDataSource
import ru.telvolin.analytics.sdk.network.configuration.NetworkConfiguration
import ru.telvolin.analytics.sdk.network.database.dao.NetworkConfigDao
import ru.telvolin.analytics.sdk.network.database.entity.NetworkConfigEntity
import ru.telvolin.analytics.sdk.network.model.EventBatch

internal class NetworkRepositoryImpl(
    private val networkConfigDao: NetworkConfigDao,
    private val dispatcherProvider: CoroutineDispatchers,
    private val remoteDataSource: RemoteDataSource
) : NetworkRepository {

    init {
       // The scope is not stored anywhere, so nothing here can cancel this collection. It runs for
       // as long as the flow keeps emitting.
       CoroutineScope(SupervisorJob() + dispatcherProvider.dispatcher).launch {
            getNetworkConfigurationFlow().collect {
                // Null comes either from an empty DAO result or from the catch fallback after an
                // error, and is skipped in both cases.
                if (it != null) {
                    remoteDataSource.saveConfiguration(it)
                }
            }
        }
    }

    override suspend fun updateNetworkConfiguration(configuration: NetworkConfiguration) {
        // Any insert failure is swallowed, so the caller gets no signal that the configuration was
        // not stored.
        runCatching {
            networkConfigDao.insert(
                NetworkConfigEntity(
                    configuration.baseUrl,
                    configuration.timeout,
                    configuration.retryCount,
                    configuration.batchSize,
                    configuration.flushInterval,
                    configuration.enabled,
                    configuration.version
                )
            )
        }
    }

    override suspend fun validateModel(model: EventBatch, config: String): Boolean =
        remoteDataSource.validate(model, config)

    /**
     * After an upstream error the flow emits one null and then completes, so collectors stop
     * seeing later database changes.
     */
    override fun getNetworkConfigurationFlow(): Flow<NetworkConfiguration?> =
        networkConfigDao.getNetworkConfig()
            .map { entity ->
                entity?.let {
                    // The arguments map by position, so their order must match both constructors
                    // and the insert mapping above.
                    NetworkConfiguration(
                        it.baseUrl,
                        it.timeout,
                        it.retryCount,
                        it.batchSize,
                        it.flushInterval,
                        it.enabled,
                        it.version
                    )
                }
            }
            .catch { emit(null) }
}
