package ru.telvolin.analytics.sdk.publicapi.config

import ru.telvolin.analytics.sdk.logger.LogLevel2
import ru.telvolin.analytics.sdk.logger.LoggerDelegate
import ru.telvolin.analytics.sdk.shorten

/**
 * Конфигурация SDK аналитики.
 *
 * @property flowId идентификатор аналитики.
 * @property logLevel уровень логирования.
 * @property loggerDelegate интерфейс для получения логов из SDK.
 * @property crashReportingEnabled признак включения расширения для
 * отслеживания крашей.
 * @property networkTrafficEnabled признак включения сбора данных о сетевом
 * трафике.
 * @property activeTimeout время в секундах экрана пользователя после выхода из
 * приложения, когда запрос идёт в текущую сессию.
 * @property backgroundTimeout период для создания новой сессии.
 * @property eventStorageLimit количество событий в БД максимум.
 */
public class MtsAnalyticsConfig2 private constructor(builder: Builder) {

    /**
     * Every property is copied from the builder once, in the constructor, so changing the builder
     * after build() leaves this instance unchanged. loggerDelegate is copied as a reference, so
     * the same delegate object is shared.
     */
    public val flowId = builder.flowId
    public val logLevel = builder.logLevel
    public val loggerDelegate = builder.loggerDelegate
    public val crashReportingEnabled = builder.crashReportingEnabled
    public val networkTrafficEnabled = builder.networkTrafficEnabled
    public val activeTimeout = builder.activeTimeout
    public val backgroundTimeout = builder.backgroundTimeout
    public val eventStorageLimit = builder.eventStorageLimit

    /**
     * This is not a data class and has no equals or hashCode override, so two configs built from
     * equal values still compare unequal.
     */
    public override fun toString(): String {
        // flowId passes through shorten instead of being printed as is.
        return "MtsAnalyticsConfig(flowId='${shorten(flowId)}', " +
            "logLevel=$logLevel, " +
            "loggerDelegate=$loggerDelegate, " +
            "crashReportingEnabled=$crashReportingEnabled, " +
            "networkTrafficEnabled=$networkTrafficEnabled, " +
            "activeTimeout=$activeTimeout, " +
            "backgroundTimeout=$backgroundTimeout, " +
            "eventStorageLimit=$eventStorageLimit)"
    }

    /**
     * Класс, реализующий паттерн билдер для создания [MtsAnalyticsConfig2].
     *
     * @property flowId идентификатор аналитики.
     */
    public class Builder(
        val flowId: String
    ) {

        /**
         * Уровень логирования.
         */
        public var logLevel: LogLevel2 = LogLevel2.OFF

        /**
         * Интерфейс для получения логов из SDK.
         */
        public var loggerDelegate: LoggerDelegate? = null

        /**
         * Признак включения расширения для отслеживания крашей.
         */
        public var crashReportingEnabled: Boolean = false

        /**
         * Признак включения сбора данных о сетевом трафике.
         */
        public var networkTrafficEnabled: Boolean = true

        /**
         * Время в секундах экрана пользователя после выхода из
         * приложения, когда запрос идёт в текущую сессию.
         */
        public var activeTimeout: Int = 1800

        /**
         * Период для создания новой сессии.
         */
        public var backgroundTimeout: Int = 1800

        /**
         * Количество событий в БД максимум.
         */
        public var eventStorageLimit: Int = 6000

        /**
         * @param logLevel уровень логирования.
         * @return [Builder].
         *
         * @see [Builder.logLevel]
         */
        public fun setLogLevel(logLevel: LogLevel2): Builder {
            // Each setter writes the same field as the public var and returns this same builder,
            // so calls chain and the last write to a field wins.
            this.logLevel = logLevel
            return this
        }

        /**
         * @param loggerDelegate интерфейс для получения логов из SDK.
         * @return [Builder].
         *
         * @see [Builder.loggerDelegate]
         */
        public fun setLoggerDelegate(loggerDelegate: LoggerDelegate?): Builder {
            this.loggerDelegate = loggerDelegate
            return this
        }

        /**
         * @param crashReportingEnabled признак включения расширения для отслеживания крашей.
         * @return [Builder].
         *
         * @see [Builder.crashReportingEnabled]
         */
        public fun setCrashReportingEnabled(crashReportingEnabled: Boolean): Builder {
            this.crashReportingEnabled = crashReportingEnabled
            return this
        }

        /**
         * @param networkTrafficEnabled признак включения сбора данных о сетевом трафике.
         * @return [Builder].
         *
         * @see [Builder.networkTrafficEnabled]
         */
        public fun setNetworkTrafficEnabled(networkTrafficEnabled: Boolean): Builder {
            this.networkTrafficEnabled = networkTrafficEnabled
            return this
        }

        /**
         * @param activeTimeout время в секундах экрана пользователя после выхода из
         * приложения, когда запрос идёт в текущую сессию.
         * @return [Builder].
         *
         * @see [Builder.activeTimeout]
         */
        public fun setActiveTimeout(activeTimeout: Int): Builder {
            // Stored without a range check, and the default of 1800 seconds is 30 minutes. Zero or
            // negative values pass through as given.
            this.activeTimeout = activeTimeout
            return this
        }

        /**
         * @param backgroundTimeout период для создания новой сессии.
         * @return [Builder].
         *
         * @see [Builder.backgroundTimeout]
         */
        public fun setBackgroundTimeout(backgroundTimeout: Int): Builder {
            this.backgroundTimeout = backgroundTimeout
            return this
        }

        /**
         * @param eventStorageLimit количество событий в БД максимум.
         * @return [Builder].
         *
         * @see [Builder.eventStorageLimit]
         */
        public fun setEventStorageLimit(eventStorageLimit: Int): Builder {
            // No bounds check here, so zero or negative limits reach the built config unchanged.
            this.eventStorageLimit = eventStorageLimit
            return this
        }

        /**
         * Формирует конфигурацию по данным, заданным в билдере.
         *
         * @return [MtsAnalyticsConfig2].
         */
        public fun build(): MtsAnalyticsConfig2 {
            // The constructor is private, so this is the only way to get an instance. Each call
            // makes a new snapshot of the current builder values, so one builder can yield several
            // configs.
            return MtsAnalyticsConfig2(this)
        }
    }
}
