package ru.telvolin.analytics.sdk.publicapi.config

import ru.telvolin.analytics.sdk.logger.LogLevel
import ru.telvolin.analytics.sdk.logger.LoggerDelegate
import ru.telvolin.analytics.sdk.shorten

/**
 * [MtsAnalyticsConfig] - конфигурация SDK аналитики.
 *
 * @property flowId идентификатор аналитики
 * @property logLevel уровень логирования
 * @property loggerDelegate (необязательный параметр) [LoggerDelegate] интерфейс для получения логов из SDK.
 * @property crashReportingEnabled признак подключения расширения по репорту об остановке приложения.
 * По-умолчанию параметр "crashReportingEnabled" = false
 * @property networkTrafficEnabled признак подключения сбора данных о сетевом трафике.
 * По-умолчанию параметр "networkTrafficEnabled" = true
 * @property activeTimeout время в секундах экрана пользователя после выхода из приложения, когда запрос идёт в текущую сессию
 * @property backgroundTimeout период для создания новой сессии
 * @property eventStorageLimit лимит по количеству событий для хранения в БД
 */
@Deprecated("Please use: MtsAnalyticsConfig2.Builder(flowId=...)... .build()")
public data class MtsAnalyticsConfig(
    val flowId: String,

    val logLevel: LogLevel = LogLevel.OFF,
    val loggerDelegate: LoggerDelegate? = null,
    val crashReportingEnabled: Boolean = false,
    val networkTrafficEnabled: Boolean = true,
    var activeTimeout: Int = 1800,
    var backgroundTimeout: Int = 1800,
    val eventStorageLimit: Int = 6000,
) {
    /**
     * Replaces the generated data-class toString so that flowId passes through shorten instead of
     * being printed as is. Equals, hashCode and copy stay generated and still use every property,
     * including loggerDelegate.
     */
    public override fun toString(): String {
        // logLevel is printed as its class simple name, not through its own toString, unlike
        // MtsAnalyticsConfig2, which prints the value itself.
        return "MtsAnalyticsConfig(flowId='${shorten(flowId)}', " +
            "logLevel=${logLevel.javaClass.simpleName}, " +
            "loggerDelegate=$loggerDelegate, " +
            "crashReportingEnabled=$crashReportingEnabled, " +
            "networkTrafficEnabled=$networkTrafficEnabled, " +
            "activeTimeout=$activeTimeout, " +
            "backgroundTimeout=$backgroundTimeout, " +
            "eventStorageLimit=$eventStorageLimit)"
    }
}
