/*
 * Declares the logging contract of debug and error entries, each with a tag, a message, an
 * optional state and an optional category.
 */
package ru.telvolin.sso.logger

interface SDKLogger {
    fun d(
        tag: String,
        message: String,
        state: String? = null,
        category: SSOLogCategory? = null
    )

    fun e(
        tag: String,
        message: String,
        exception: Throwable? = null,
        state: String? = null,
        category: SSOLogCategory? = null
    )
}
