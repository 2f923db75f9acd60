package ru.jalnotro.core.domain

import kotlinx.coroutines.CoroutineScope

/**
 * Интерфейс для безопасного выполнения suspending функций
 */
interface SafeRunner {
    /**
     * Безопасно выполняет suspending функцию с отловом исключений
     */
    suspend fun <T> runSuspendCatching(block: suspend CoroutineScope.() -> T): Result<T>
}

/** Runs block safely and answers default when it fails. */
suspend operator fun <T> SafeRunner.invoke(default: T, block: suspend CoroutineScope.() -> T): T =
    runSuspendCatching(block).getOrDefault(default)
