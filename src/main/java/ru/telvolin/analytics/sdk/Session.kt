package ru.telvolin.analytics.sdk

/**
 * Сессия приложения.
 *
 * @property sessionId идентификатор сессии
 * @property sessionIndex порядковый номер сессии
 * @property backgroundTimeStart время перехода сессии в background
 * @property backgroundTimeout таймаут нахождения в background
 * @property backgroundCount количество переходов в background
 * @property isForeground признак нахождения в foreground
 * @property sessionActivationsCount количество активаций сессии
 * @property sessionCountForDevice количество сессий на устройстве
 * @property eventIndexInSession индекс события в сессии
 * @property sessionActiveTimeStart время начала активности сессии
 * @property sessionActiveTimeout таймаут активности сессии
 * @property startTimestamp время начала сессии
 * @property lifetime время жизни сессии
 *
 */
data class Session(
    val sessionId: String,
    val sessionIndex: Int,
    val backgroundTimeStart: Long,
    val backgroundTimeout: Int,
    val backgroundCount: Long,
    val isForeground: Boolean,
    val sessionActivationsCount: Long,
    val sessionCountForDevice: Long,
    var eventIndexInSession: Long,
    var sessionActiveTimeStart: Long,
    val sessionActiveTimeout: Int,
    val startTimestamp: Long,
    val lifetime: Int
) {
    /**
     * Creates a fresh session. Its index, counters and background and activity start times are
     * zero. eventIndexInSession and sessionActiveTimeStart are var and can change later, and since
     * they are primary properties, that also changes equals and hashCode.
     */
    constructor(
        sessionId: String = "",
        backgroundTimeout: Int = 0,
        isForeground: Boolean = false,
        sessionCountForDevice: Long = 0,
        sessionActiveTimeout: Int = 0,
        startTimestamp: Long = 0,
        lifetime: Int = 0
    ) : this(
        sessionId = sessionId,
        sessionIndex = 0,
        backgroundTimeStart = 0,
        backgroundTimeout = backgroundTimeout,
        backgroundCount = 0,
        isForeground = isForeground,
        sessionActivationsCount = 0,
        sessionCountForDevice = sessionCountForDevice,
        eventIndexInSession = 0,
        sessionActiveTimeStart = 0,
        sessionActiveTimeout = sessionActiveTimeout,
        startTimestamp = startTimestamp,
        lifetime = lifetime
    )
}
