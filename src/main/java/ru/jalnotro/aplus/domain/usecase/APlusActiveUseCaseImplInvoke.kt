/*
 * Declares a private suspend helper that always throws IllegalStateException.
 */
package ru.jalnotro.aplus.domain.usecase

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.invokeActiveUseCaseNotImplemented(): Nothing =
    throw IllegalStateException("Not implemented")
