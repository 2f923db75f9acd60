/*
 * Outcome of an HTTP call; Failure extends HttpResult<Nothing>, so it fits any T.
 */
package ru.telvolin.sso.network.http

internal sealed class HttpResult<out T> {

    internal class Success<T>(
        val value: T
    ) : HttpResult<T>()

    internal class Failure(
        error: Exception
    ) : HttpResult<Nothing>() {
        val error: Throwable = error
    }
}
