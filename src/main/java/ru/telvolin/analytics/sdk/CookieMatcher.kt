/*
 * Starting this class subscribes to session changes; each new non-null session leads to one cookie
 * match whose result is saved to preferences. start launches a coroutine that collects syncState
 * with a SessionCollector bound to this object, and that collector calls matchCookie and stores
 * the returned id. matchCookie takes the user agent from the settings repository and sends it with
 * the stored id.
 */
package ru.telvolin.analytics.sdk

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk.logger.Logger

internal class CookieMatcher(
    private val dispatchers: CoroutineDispatcherProvider,
    private val networkRepository: ApiService,
    private val sessionRepository: SyncController,
    private val autoDataRepositoryCache: SettingsRepository,
    internal val preferenceRepository: PreferenceRepository
) : Starter {

    override fun start() {
        Logger.v(
            "COOKIE",
            "CM started"
        )
        // The scope is not kept, so each start call adds another collector.
        CoroutineScope(SupervisorJob() + dispatchers.dispatcher).launch {
            sessionRepository.syncState.collect(SessionCollector(this@CookieMatcher))
        }
    }

    /**
     * Returns the matched id, or null on failure. Errors are only logged, never rethrown;
     * cancellation is logged and rethrown.
     */
    internal suspend fun matchCookie(initCookie: String?): String? {
        var res = false
        var id: String? = null
        Logger.v(
            "COOKIE",
            "Start matching with initial id:$initCookie"
        )
        try {
            val userAgent = autoDataRepositoryCache.getUserAgent()
            val response = networkRepository.requestCookieMatching(userAgent, initCookie)
            // res only feeds the final log line; id stays null when the body is not a
            // CookieMatchingResponse, even if success is true.
            res = response.success
            id = (response.body as? CookieMatchingResponse)?.maId
        } catch (c: CancellationException) {
            Logger.v(
                "COOKIE",
                "Matching canceled error:$c"
            )
            // Rethrowing lets cancellation propagate; otherwise the Exception catch below would
            // swallow it.
            throw c
        } catch (e: Exception) {
            Logger.d(
                "COOKIE",
                "Matching failed id:$id, error:$e"
            )
        } finally {
            Logger.d(
                "COOKIE",
                "Matching completed with res:$res"
            )
        }

        return id
    }

}
