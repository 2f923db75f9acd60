package ux

interface Logger2 {
    fun logMessage(msg: String)
    fun logError(cause: Throwable)
}
