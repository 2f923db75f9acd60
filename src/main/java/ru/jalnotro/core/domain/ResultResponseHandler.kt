/*
 * Turns a Result into callback calls. A success value goes to onSuccess. A failure is logged,
 * converted to a JalnoTroException and passed to the one type-specific handler that matches its
 * runtime class. onError then runs unless that handler returned true. onFinally runs last on both
 * paths, and the extension form forwards all arguments to the top-level function unchanged.
 */
package ru.jalnotro.core.domain

import logging.AppLogger
import ru.jalnotro.core.domain.entity.exception.ApiException
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.domain.entity.exception.ConflictException
import ru.jalnotro.core.domain.entity.exception.NoNetworkException
import ru.jalnotro.core.domain.entity.exception.NotAuthorizedException
import ru.jalnotro.core.domain.entity.exception.UnknownException

/**
 * Handlers are lambdas of their own, so they cannot return from the calling function.
 */
suspend fun <T> handleResponse(
    result: Result<T>,
    onSuccess: suspend (response: T) -> Unit = {},
    onError: suspend (exception: JalnoTroException) -> Unit = {},
    onNoNetwork: suspend (exception: NoNetworkException) -> Boolean = { false },
    onNotAuthorized: suspend (exception: NotAuthorizedException) -> Boolean = { false },
    onApiError: suspend (exception: ApiException) -> Boolean = { false },
    onUnknown: suspend (exception: UnknownException) -> Boolean = { false },
    onConflict: suspend (exception: JalnoTroException) -> Boolean = { false },
    onFinally: suspend () -> Unit = {},
) {
    // The branches are mutually exclusive, so a result never reaches both onSuccess and the
    // failure handlers.
    when {
        result.isSuccess -> {
            // getOrThrow cannot throw here because isSuccess was just checked.
            onSuccess(result.getOrThrow())
        }
        else -> {
            // Failures not derived from JalnoTroException are wrapped in UnknownException, so
            // onUnknown and onError still receive them. Only the first matching type's handler
            // runs.
            result.exceptionOrNull()?.run {
                // The raw throwable is logged before any wrapping, so logs keep its original type.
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
                    // For example, with the default onNoNetwork returning false, a
                    // NoNetworkException still reaches onError. A subtype not listed in the when
                    // falls to else and goes straight to onError.
                    if (!handled)
                        onError(it)
                }
            }
        }
    }
    // This is not a finally block, so if a handler throws, onFinally does not run.
    onFinally()
}

/**
 * Both functions would otherwise compile to static JVM methods with the same name and parameters,
 * so the extension needs its own JVM name.
 */
@JvmName("handleResultResponse")
suspend fun <T> Result<T>.handleResponse(
    onSuccess: suspend (response: T) -> Unit = {},
    onError: suspend (exception: JalnoTroException) -> Unit = {},
    onNoNetwork: suspend (exception: NoNetworkException) -> Boolean = { false },
    onNotAuthorized: suspend (exception: NotAuthorizedException) -> Boolean = { false },
    onApiError: suspend (exception: ApiException) -> Boolean = { false },
    onUnknown: suspend (exception: UnknownException) -> Boolean = { false },
    onConflict: suspend (exception: JalnoTroException) -> Boolean = { false },
    onFinally: suspend () -> Unit = {},
) = handleResponse(this, onSuccess, onError, onNoNetwork, onNotAuthorized, onApiError, onUnknown, onConflict, onFinally)
