package tnpslogging

/**
 * Where the TNPS SDK writes what it does.
 */
interface TnpsLogger {
    fun log(msg: String)
    fun logError(cause: Throwable)
}
