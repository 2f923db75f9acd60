package app.common.mapping

import logging.Logger2

/**
 * Discards every message and error; fits where a Logger2 is required but output is not.
 */
class NoOpLogger : Logger2 {
    override fun log(msg: String) {}
    override fun logError(cause: Throwable) {}
}
