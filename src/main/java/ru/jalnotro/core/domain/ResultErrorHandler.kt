package ru.jalnotro.core.domain

/**
 * Runs [block] with the value of a successful result, or [onException] with the failure's cause.
 */
inline fun <T> Result<T>.onSuccessWithErrorHandler(
    onException: (Throwable) -> Unit,
    block: (T) -> Unit,
) {
    fold(onSuccess = block, onFailure = onException)
}
