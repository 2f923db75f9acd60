/*
 * General exception that uses the given message, or a fixed unknown-error text when the message is
 * null.
 */
package ru.jalnotro.core.domain.entity.exception

class UnknownException(
    errorMessage: String? = null,
    override val cause: Throwable? = null
) : JalnoTroException(
    message = errorMessage ?: "Неизвестная ошибка"
)
