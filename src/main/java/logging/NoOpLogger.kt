package logging

import ux.Logger2

/** Заглушка для логов. */
class NoOpLogger : Logger2 {
    /**
     * Messages and errors are discarded; nothing is written anywhere.
     */
    override fun logMessage(msg: String) {

    }

    override fun logError(cause: Throwable) {
    }
}
