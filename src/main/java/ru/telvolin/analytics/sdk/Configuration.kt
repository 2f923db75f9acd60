/*
 * Holds every tunable setting of the analytics SDK in one immutable data class with defaults, so
 * callers override only what they need through named arguments or copy(). Batching, storage
 * limits, retry timing, crash file retention and logging sit side by side. keepFilesPeriod
 * converts the day count into milliseconds for expiry checks, and toString prints the whole set.
 */
package ru.telvolin.analytics.sdk

import kotlin.time.Duration.Companion.hours
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ru.telvolin.analytics.sdk.emitter.model.IdleTimeout
import ru.telvolin.analytics.sdk.events.contract.Parameters
import ru.telvolin.analytics.sdk.logger.LogLevel2
import ru.telvolin.analytics.sdk.logger.LoggerDelegate
import ru.telvolin.analytics.sdk.emitter.model.BatchSize

/**
 * lifetime defaults to 24 hours in seconds (86400) and sendRetryTimeoutMax to 2 hours in seconds
 * (7200), so both count seconds. amountOfFiles, nonRemovableExpiredFiles and keepFilesPeriodDays
 * bound the crash files that FileCollector keeps.
 */
data class Configuration(
    val id: Long = 0,

    val activeTimeout: Int = Parameters.DEFAULT_ACTIVE_TIMEOUT,
    val backgroundTimeout: Int = Parameters.DEFAULT_BACKGROUND_TIMEOUT,
    val batchSize: BatchSize = BatchSize.BASIC,
    val cookieMatchingEndPoint: String = "https://cm.analytics.example/cm/tech",
    val countRequest: Int = Parameters.DEFAULT_COUNT_REQUEST,
    val crashReportingEnabled: Boolean = false,
    val endPoint: String? = "https://api.analytics.example/metric-api/api/message/protobuf/mobile/v1",
    val errorBatchSize: BatchSize = BatchSize.SINGLE,
    val errorsStorageLimit: Int = Parameters.DEFAULT_ERRORS_CACHE_LIMIT,
    val eventStorageLimit: Int = Parameters.DEFAULT_EVENTS_CACHE_LIMIT,
    val flowId: String = "",
    val forcedBatchSize: BatchSize = BatchSize.LARGE,
    val forceBatchSizeEventsLimit: Int = Parameters.DEFAULT_FORCE_BATCH_SIZE_EVENTS_LIMIT,
    val idleTimeout: IdleTimeout = IdleTimeout.HIGH,
    val lifetime: Int = 24.hours.inWholeSeconds.toInt(),
    val logLevel: LogLevel2 = LogLevel2.OFF,
    val loggerDelegate: LoggerDelegate? = null,
    val minErrorsInCache: Int = Parameters.DEFAULT_MIN_ERRORS_IN_CACHE,
    val networkTrafficEnabled: Boolean = true,
    val sendRetryTimeout: Long = Parameters.DEFAULT_SEND_RETRY_TIMEOUT,
    val sendRetryTimeoutMax: Long = 2.hours.inWholeSeconds,

    val amountOfFiles: Int = 100,
    val nonRemovableExpiredFiles: Int = 10,
    val keepFilesPeriodDays: Int = 30,
    val stacktraceLength: Int = Parameters.DEFAULT_STACKTRACE_LENGTH,
) {

    // Computed on each read rather than stored, so it stays out of equals, hashCode and copy. The
    // default of 30 days gives 30 × 86 400 000 = 2 592 000 000 ms.
    val keepFilesPeriod: Long get() = keepFilesPeriodDays.toDuration(DurationUnit.DAYS).inWholeMilliseconds

    // Replaces the generated toString. The two endpoints pass through truncateWithMarker(20, 1000)
    // and flowId through shorten, and a null endPoint prints as null. A new constructor field must
    // be added here by hand, or it will not appear.
    override fun toString(): String {
        return "Configuration(id=$id, activeTimeout=$activeTimeout, backgroundTimeout=$backgroundTimeout, " +
                "batchSize=$batchSize, cookieMatchingEndPoint='${cookieMatchingEndPoint.truncateWithMarker(20, 1000)}', " +
                "countRequest=$countRequest,crashReportingEnabled=$crashReportingEnabled, " +
                "endPoint=${endPoint?.truncateWithMarker(20, 1000)}, errorBatchSize=$errorBatchSize, " +
                "errorsStorageLimit=$errorsStorageLimit, eventStorageLimit=$eventStorageLimit, " +
                "flowId='${shorten(flowId)}', forcedBatchSize=$forcedBatchSize, " +
                "forceBatchSizeEventsLimit=$forceBatchSizeEventsLimit, idleTimeout=$idleTimeout, " +
                "lifetime=$lifetime, logLevel=$logLevel, loggerDelegate=$loggerDelegate," +
                "minErrorsInCache=$minErrorsInCache, " +
                "networkTrafficEnabled=$networkTrafficEnabled, sendRetryTimeout=$sendRetryTimeout, " +
                "sendRetryTimeoutMax=$sendRetryTimeoutMax, amountOfFiles=$amountOfFiles, " +
                "nonRemovableExpiredFiles=$nonRemovableExpiredFiles, keepFilesPeriodDays=$keepFilesPeriodDays, " +
                "stacktraceLength=$stacktraceLength)"
    }
}
