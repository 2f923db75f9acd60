/*
 * Starts or stops crash capture as configuration updates arrive, and passes each session update to
 * the same listener; handle returns the crashes cached for a given configuration. Construction
 * launches both collectors at once, each in a new scope on the provider's dispatcher, so no
 * separate start call is needed.
 */
package ru.telvolin.analytics.sdk

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk.logger.Logger

internal class CrashCollector(
    private val dispatchers: CoroutineDispatcherProvider,
    private val sessionRepository: SyncController,
    private val cachedCrashesDataSource: CachedCrashesSource,
    private val uncaughtExceptionsSource: EventSenderListener,
    private val configRepository: EmitterSource,
) :
    SuspendEventHandler {
    /**
     * True while the listener has been started; the compare-and-set calls make onStart and onStop
     * fire only on an actual state change.
     */
    private val started: AtomicBoolean = AtomicBoolean(false)

    init {
        collectConfig()
        collectSession()
    }

    override suspend fun handle(configuration: Configuration): List<CachedCrash>? {
        return cachedCrashesDataSource.loadCachedCrashes(configuration)
    }

    private fun collectConfig() {
        CoroutineScope(dispatchers.dispatcher).launch {
            configRepository
                .observeEvents()
                .collect { config ->
                    Logger.v("CRASHES", "Config update")
                    // Every config reaches the listener before the start or stop decision, even
                    // when the enabled state is unchanged.
                    uncaughtExceptionsSource.onConfigure(config)
                    if (config.crashReportingEnabled) {
                        Logger.d("CRASHES", "startCollect")
                        if (started.compareAndSet(false, true)) {
                            uncaughtExceptionsSource.onStart()
                        }
                    } else {
                        Logger.d("CRASHES", "stopCollect")
                        if (started.compareAndSet(true, false)) {
                            uncaughtExceptionsSource.onStop()
                        }
                    }
                }
        }
    }

    private fun collectSession() {
        CoroutineScope(dispatchers.dispatcher).launch {
            sessionRepository.syncFlow.collect {
                uncaughtExceptionsSource.onSession(it)
            }
        }
    }
}
