/*
 * Turns cached crash records into internal error events, and loads one record from a crash file.
 * readCrashFromFile hands the file text and name to the parser; toEventList wraps each record as
 * an "error_tracking" event with its stack trace and file name.
 */
package ru.telvolin.analytics.sdk

import java.io.File
import ru.telvolin.analytics.sdk.events.contract.ETypeInternal
import ru.telvolin.analytics.sdk.logger.Logger

internal object CrashReports {

    fun toEventList(errors: List<CachedCrash>): ArrayList<InternalEvent> {
        return errors.map { crash ->
            val timestamp = crash.timestamp ?: currentIsoTimestamp()
            InternalEvent(
                mmEvent = InternalMMEvent(
                    timestamp = timestamp,
                    event = "error_tracking",
                    eventType = ETypeInternal.Error().value,
                    stackTrace = crash.stackTrace,
                    contentObject = hashMapOf(
                        Pair("ma_cr_fn", crash.fileName)
                    )
                ),
                meta = InternalMeta(
                    session = InternalMetaSession(
                        sid = crash.cachedSid ?: "",
                        devSc = crash.devSc ?: 0
                    )
                )
            )
        }.toCollection(arrayListOf())
    }

    fun readCrashFromFile(file: File): CachedCrash? {
        Logger.d("CRASHES", "Read from file:${file.name} begin")
        val content = CrashReportFiles.readFile(file)
        Logger.d("CRASHES", "Read from file complete, data:$content")
        // Null content gives null without calling the parser.
        return content?.let { CrashReportParser.parse(it, file.name) }
    }
}
