package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk.logger.Logger

/**
 * Collector for session data: on each new session it reads the stored cookie matching id from the
 * preference repository, sends it to the cookie matching api and saves the matched id
 *
 */
internal class SessionCollector(private val cookieMatcher: CookieMatcher) : FlowCollector<Session?> {
    /**
     * Each emission suspends until matching finishes, so sessions are handled one at a time.
     */
    override suspend fun emit(value: Session?) {
        handleSession(value)
    }

    private suspend fun handleSession(value: Session?) {
        Logger.v("COOKIE", "On new session:$value")
        // Null sessions are logged and skipped.
        value ?: return
        val config = cookieMatcher.preferenceRepository.getSessionConfig()
        val initSessionId = config.cookieMatchingMaId
        var cookie = cookieMatcher.matchCookie(initSessionId)
        // A null match leaves the stored id unchanged.
        cookie?.let { cookieMatcher.preferenceRepository.saveSessionId(it) }
    }
}
