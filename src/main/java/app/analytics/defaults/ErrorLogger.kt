package app.analytics.defaults

import ru.jalnotro.core.entity.AppSource

/**
 * Логгер ошибок
 */
interface ErrorLogger {

    /**
     * Without a throwable it logs none; needAnalyticsLog defaults to false.
     */
    fun logError(
        value: AppSource?,
        fallbackMessage: String?,
        fallbackThrowable: Throwable? = null,
        needAnalyticsLog: Boolean = false,
    )
}
