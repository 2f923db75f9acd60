package app.http

import app.logging.Logger

/**
 * Holds only the logger that ResponseCallback uses for body and parse-failure messages.
 */
class ResponseParser(
    val logger: Logger
)
