package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk.logger.Logger

/*Session Collector*/
internal class SessionCollector(private val tracker: SessionTracker) : FlowCollector<Session?> {
    override suspend fun emit(value: Session?) {
        handleSession(value)
    }

    private suspend fun handleSession(session: Session?) {
        Logger.v("SESSION", "On new session:$session")
        // A null session is only logged, so subscribers keep the last replayed id instead of
        // receiving anything new.
        if (session != null) {
            tracker.sessionIdEmitter.emit(session.sessionId)
        }
    }
}
