package mm

/**
 * Logs [message] with no tag, and [throwable] when there is one.
 */
fun ErrorLogger.log(message: String, throwable: Throwable? = null) = log(message, null, throwable)

fun ErrorLogger.logError(message: String, throwable: Throwable? = null) = log(message, null, throwable)
