/*
 * A singleton error handler that silently ignores every Throwable passed in.
 */
package ru.telvolin.analytics.sdk

internal object EmptyErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) { }
}
