package ru.telvolin.sso.logger

/** One message that the SDK hands to the host app's [SSOLogger]. */
sealed class SSOLog(val message: String, val category: SSOLogCategory) {

    class Debug(message: String, category: SSOLogCategory) : SSOLog(message, category)

    class Error(
        message: String,
        category: SSOLogCategory,
        val throwable: Throwable? = null
    ) : SSOLog(message, category)
}
