package ux

interface Logger {
    fun logMessage(msg: String)
    fun logError(cause: Throwable)
}
