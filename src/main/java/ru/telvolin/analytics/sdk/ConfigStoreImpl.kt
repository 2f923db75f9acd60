/*
 * Holds the SDK's current Configuration, merging each incoming one into the previous and
 * publishing the result through a StateFlow. saveEvent does all of its work under a mutex: it
 * merges, rebuilds a small public-parameter map, updates the Logger's delegate and level, stores
 * the config and emits it. clear only drops the public map until the next save. getPayload and
 * getMetadata read the fields without taking the lock.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.telvolin.analytics.sdk.logger.Logger

internal class ConfigStoreImpl : EmitterSource {
    private val mutex = Mutex()

    /**
     * Starts with a default Configuration, the same starting value as config, so collectors see a
     * value before any save.
     */
    private val configState = MutableStateFlow(Configuration())
    val configFlow: StateFlow<Configuration> = configState.asStateFlow()

    private var config = Configuration()
    private var publicConfigParams: Map<String, Any>? = null

    /**
     * The stored config and the flow stay unchanged, so getMetadata returns null while getPayload
     * still returns the last merged config.
     */
    override suspend fun clear() {
        Logger.d(TAG, "Reset last public config parameters")
        mutex.withLock {
            publicConfigParams = null
        }
    }

    override suspend fun saveEvent(newConfig: Configuration) {
        Logger.d(TAG, "Config update begin")
        mutex.withLock {
            // This local shadows the field: the field is the merge base, and the result replaces
            // it below.
            val config = ConfigUtils.mergeConfig(config, newConfig)
            Logger.v(TAG, "Config for update:$config")

            publicConfigParams = config.toPublicParams()
            // A null delegate leaves the previously installed Logger delegate in place.
            config.loggerDelegate?.let { Logger.delegate = it }

            Logger.logLevel = config.logLevel
            this.config = config
            // A StateFlow skips a value equal to the current one, so collectors are not notified
            // when the merge changes nothing.
            configState.emit(this.config)
            Logger.d(TAG, "Config update complete")
        }
    }

    override fun observeEvents(): StateFlow<Configuration> = configFlow

    override fun getMetadata(): Map<String, Any>? = publicConfigParams
    override fun getPayload(): Configuration = config

    private fun Configuration.toPublicParams(): Map<String, Any> {
        return hashMapOf<String, Any>().apply {
            put("crashReportingEnabled", crashReportingEnabled)
            put("networkTrafficEnabled", networkTrafficEnabled)
            put("eventStorageLimit", eventStorageLimit)
            put("activeTimeout", activeTimeout)
            put("backgroundTimeout", backgroundTimeout)
        }
    }

    companion object {
        private const val TAG = "CONFIG"
    }
}
