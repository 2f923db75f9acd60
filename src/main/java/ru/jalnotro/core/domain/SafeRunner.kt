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
