/*
 * Exception with an HTTP code whose message joins the ApiError's system and user texts with a
 * newline, skipping nulls, and is null when both are absent.
 */
package ru.jalnotro.core.domain.entity.exception

import api.error.ApiError

open class ApiException(
    val code: Int,
    open val error: ApiError?,
    override val cause: Throwable?,
) : JalnoTroException(message = listOfNotNull(error?.systemMessage, error?.userMessage).takeIf { it.isNotEmpty() }?.joinToString("\n"))
