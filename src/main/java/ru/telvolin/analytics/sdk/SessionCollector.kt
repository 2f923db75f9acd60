package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk.logger.Logger

/**
 * Collector for session data. Built with a [CookieMatcher]: on each new session it reads the stored
 * cookie matching id from the preference repository, sends it to the cookie matching api and saves
 * the matched id. Built with a [SessionTracker]: it passes each new session id to the tracker.
 */
internal class SessionCollector private constructor(
    private val cookieMatcher: CookieMatcher?,
    private val tracker: SessionTracker?,
) : FlowCollector<Session?> {
    constructor(cookieMatcher: CookieMatcher) : this(cookieMatcher, null)

    constructor(tracker: SessionTracker) : this(null, tracker)

    /**
     * Each emission suspends until matching finishes, so sessions are handled one at a time.
     */
    override suspend fun emit(value: Session?) {
        handleSession(value)
    }

    private suspend fun handleSession(value: Session?) {
        if (tracker != null) {
            Logger.v("SESSION", "On new session:$value")
            // A null session is only logged, so subscribers keep the last replayed id instead of
            // receiving anything new.
            if (value != null) {
                tracker.sessionIdEmitter.emit(value.sessionId)
            }
            return
        }
        val cookieMatcher = cookieMatcher!!
        Logger.v("COOKIE", "On new session:$value")
        // Null sessions are logged and skipped.
        value ?: return
        val config = cookieMatcher.preferenceRepository.getPreference()
        val initSessionId = config.cookieMatchingMaId
        var cookie = cookieMatcher.matchCookie(initSessionId)
        // A null match leaves the stored id unchanged.
        cookie?.let { cookieMatcher.preferenceRepository.saveCookieMatchingMaId(it) }
    }
}
