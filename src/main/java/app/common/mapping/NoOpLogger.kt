package app.common.mapping

import tnpslogging.TnpsLogger

/**
 * Discards every message and error; the TNPS SDK logs to it when given no logger.
 */
class NoOpLogger : TnpsLogger {
    override fun log(msg: String) {}
    override fun logError(cause: Throwable) {}
}
