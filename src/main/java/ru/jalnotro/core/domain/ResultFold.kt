package ru.jalnotro.core.domain

/** Runs onSuccess with the value, or onError with the failure. */
inline fun <T> Result<T>.fold(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
    val error = exceptionOrNull()
    if (error == null) onSuccess(getOrThrow()) else onError(error)
}
