/*
 * Builds a cookie string from the synced session id and the current time in milliseconds, in the
 * form _ma=<sessionId>.<millis>.
 */
package ru.telvolin.analytics.sdk

internal class MaIdStringSuspend(private val owner: SessionTracker) {
    suspend operator fun invoke(): String {
        val session = owner.sessionRepository.syncWithOptions(false, false)
        val cookieAge = owner.timeSource.currentTimeMillis()
        return "_ma=${session.sessionId}.$cookieAge"
    }
}
