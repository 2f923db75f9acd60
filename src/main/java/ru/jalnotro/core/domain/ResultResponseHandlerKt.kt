package ru.jalnotro.core.domain

import logging.AppLogger
import ru.jalnotro.core.domain.entity.exception.ApiException
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.domain.entity.exception.ConflictException
import ru.jalnotro.core.domain.entity.exception.NoNetworkException
import ru.jalnotro.core.domain.entity.exception.NotAuthorizedException
import ru.jalnotro.core.domain.entity.exception.UnknownException

/**
 * Handlers are crossinline, so they cannot return from the calling function.
 */
suspend inline fun <T> handleResponse(
    result: Result<T>,
    crossinline onSuccess: suspend (response: T) -> Unit = {},
    crossinline onError: suspend (exception: JalnoTroException) -> Unit = {},
    crossinline onNoNetwork: suspend (exception: NoNetworkException) -> Boolean = { false },
    crossinline onNotAuthorized: suspend (exception: NotAuthorizedException) -> Boolean = { false },
    crossinline onApiError: suspend (exception: ApiException) -> Boolean = { false },
    crossinline onUnknown: suspend (exception: UnknownException) -> Boolean = { false },
    crossinline onConflict: suspend (exception: JalnoTroException) -> Boolean = { false },
    crossinline onFinally: suspend () -> Unit = {},
) {
    when {
        result.isSuccess -> {
            onSuccess(result.getOrThrow())
        }
        else -> {
            // Failures not derived from JalnoTroException are wrapped in UnknownException, so
            // onUnknown and onError still receive them. Only the first matching type's handler
            // runs.
            result.exceptionOrNull()?.run {
                AppLogger.error(this, "Request failed")
                (this as? JalnoTroException ?: UnknownException(message, this)).let {
                    // A specific handler returning true marks the error as handled
                    val handled = when(it) {
                        is ConflictException -> onConflict(it)
                        is NoNetworkException -> onNoNetwork(it)
                        is NotAuthorizedException -> onNotAuthorized(it)
                        is ApiException -> onApiError(it)
                        is UnknownException -> onUnknown(it)
                        else -> false
                    }
                    if (!handled)
                        onError(it)
                }
            }
        }
    }
    // Runs after both success and failure, but not inside a finally block, so an exception thrown
    // by any handler skips it.
    onFinally()
}
