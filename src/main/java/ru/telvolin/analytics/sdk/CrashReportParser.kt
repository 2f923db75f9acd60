/*
 * Turns cached crash file text into a CachedCrash. A leading "@…#" header holds
 * semicolon-separated key=value pairs and the rest is the stacktrace. It returns null when no
 * stacktrace remains or when parsing throws.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.logger.Logger

internal object CrashReportParser {

    @JvmStatic
    fun parse(fileData: String, fileName: String): CachedCrash? {
        try {
            // The lazy match runs from the first "@" to the nearest "#", markers included, so
            // "@ma_cr_ts=12;ma_cr_sid=s1#trace" gives the header "@ma_cr_ts=12;ma_cr_sid=s1#".
            val keyValueRaw = Regex("@(.*?)#")
                .find(fileData)
                ?.value
            // removePrefix changes nothing when the header is not at the start, so the whole text
            // then becomes the stacktrace.
            val stringStacktrace = keyValueRaw?.let { fileData.removePrefix(it) }
            Logger.v(TAG, "Parse raw begin key-val:$keyValueRaw")
            Logger.v(TAG, "Parse raw begin stacktrace:$stringStacktrace")
            if (stringStacktrace.isNullOrEmpty()) {
                return null
            }
            // Duplicate keys keep their last value; for the example above the map is ma_cr_ts=12
            // and ma_cr_sid=s1.
            val keyValue = Regex("([^@;]+)=([^;#]+)")
                .findAll(fileData)
                .map { it.destructured }
                .map { (k, v) -> k to v }
                .toMap()

            val cachedCrash = CachedCrash(
                timestamp = keyValue["ma_cr_ts"],
                cachedSid = keyValue[KEY_CUSTOM_SESSION_ID],
                devSc = keyValue[KEY_CUSTOM_SESSIONS_COUNT]?.let {
                    // A count that is not numeric becomes null instead of failing the parse.
                    kotlin.runCatching { it.toInt() }.getOrNull()
                },
                fileName = fileName,
                stackTrace = stringStacktrace
            )
            Logger.v(TAG, "Parse data complete:$cachedCrash")

            return cachedCrash
        } catch (e: Throwable) {
            Logger.e(TAG, "Parse data failed", e)
            return null
        }
    }

    private const val TAG = "CRASHES"

    private const val KEY_CUSTOM_SESSION_ID = "ma_cr_sid"

    private const val KEY_CUSTOM_SESSIONS_COUNT = "ma_cr_dev_sc"
}
