/*
 * Follows analytics sessions with two collectors started at construction: one on the sync
 * controller's state, one on the lifecycle foreground flow. It also answers web-session queries.
 * Each query URL goes to a replayed shared flow, then MaIdStringSuspend computes the answer on the
 * provider's dispatcher. Foreground changes and explicit refreshes both go through
 * sessionRepository.
 */
package ru.telvolin.analytics.sdk

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import ru.telvolin.analytics.sdk.logger.Logger

internal class SessionTracker(
    private val dispatchers: CoroutineDispatcherProvider,
    systemCurrentTimeSource: SystemTimeProvider,
    internal val sessionRepository: SyncController,
    private val lifecycle: FlowSource,
) : WebSessionProvider {

    internal val timeSource: TimeSource = systemCurrentTimeSource
    /**
     * Replay of one hands the latest id to new subscribers; emit never suspends, and newer values
     * are dropped while a slow subscriber still holds the buffered one.
     */
    internal val sessionIdEmitter = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    private val sessionIds = sessionIdEmitter.asSharedFlow()

    /**
     * Each construction starts both collectors in scopes that are not stored, so nothing in this
     * class cancels them.
     */
    init {
        Log.v("SESSION", "Init")
        observeSessions()
        observeForeground()
        Log.v("SESSION", "Init complete")
    }

    private val queryItemEmitter = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    private val queryItems = queryItemEmitter.asSharedFlow()

    override fun observeSessionId(): SharedFlow<String> = queryItems
    override fun observeWebSessionQuery(): SharedFlow<String> = sessionIds
    override suspend fun refreshWebSession(foreground: Boolean): Session {
        return sessionRepository.syncWithOptions(true, foreground)
    }

    private fun observeSessions() {
        CoroutineScope(dispatchers.getDispatcher()).launch {
            sessionRepository.getSyncState().collect(SessionCollector(this@SessionTracker))
        }
    }

    private fun observeForeground() {
        CoroutineScope(dispatchers.getDispatcher()).launch {
            lifecycle.stateFlow.collect(ForegroundCollector(this@SessionTracker))
        }
    }

    override suspend fun getWebSessionQueryItemAsync(url: String): String {
        Logger.d("SESSION", "Web query item async url:$url")
        // The URL is published before the answer is computed, so subscribers see it even if
        // computing fails.
        queryItemEmitter.emit(url)
        return withContext(dispatchers.getDispatcher()) {
            MaIdStringSuspend(this@SessionTracker)()
        }
    }

    @Throws(InterruptedException::class)
    override fun getWebSessionQueryItemBlocking(url: String): String {
        Logger.d("SESSION", "Web query item blocking url:$url")
        // A separate launch lets this non-suspending method publish the URL; it has no set order
        // relative to the blocking computation below.
        CoroutineHelper.createScope(dispatchers.getDispatcher()).launch {
            queryItemEmitter.emit(url)
        }
        // Blocks the calling thread until the answer is ready.
        return runBlocking {
            withContext(dispatchers.getDispatcher()) {
                MaIdStringSuspend(this@SessionTracker)()
            }
        }
    }
}
