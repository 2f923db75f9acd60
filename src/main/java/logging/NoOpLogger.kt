/*
 * Implements Logger with empty bodies, so every message and error is discarded.
 */
package logging

import ux.Logger

/** Заглушка для логов. */
class NoOpLogger : Logger {
    override fun logMessage(msg: String) {

    }

    override fun logError(cause: Throwable) {
    }
}
