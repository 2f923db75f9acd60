/*
 * Holds only a logger, which ResponseCallback uses to log body parsing.
 */
package app.http

import tnpslogging.TnpsLogger

class ResponseParser(
    val logger: TnpsLogger
)
