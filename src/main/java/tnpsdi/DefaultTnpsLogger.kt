package tnpsdi

import logging.AppLogger
import tnpslogging.TnpsLogger

/**
 * Writes the TNPS SDK's messages and errors to the app's log.
 */
class DefaultTnpsLogger : TnpsLogger {
    override fun log(msg: String) = AppLogger.debug(msg)
    override fun logError(cause: Throwable) = AppLogger.error(cause, "TNPS SDK error")
}
