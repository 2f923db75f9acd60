/*
 * Turns a raw crash record, a header of @key=value pairs closed by '#' and then a stack trace,
 * into a CachedCrash, yielding null when the stack trace is absent or parsing throws.
 */
package ru.telvolin.analytics.sdk.crashes.mapper

import android.util.Log
import ru.telvolin.analytics.sdk.crashes.models.CachedCrash

internal fun String.toCachedCrash(fileName: String): CachedCrash? = runCatching {
    val keyValPrefix = "@(.*?)#".toRegex().find(this)?.value
    val stackTrace = keyValPrefix?.let { this.removePrefix(it) }
    Log.d("CRASH_MAPPER", "Parse raw begin key-val:$keyValPrefix")
    Log.d("CRASH_MAPPER", "Parse raw begin stacktrace:$stackTrace")
    // Returns from the whole function, skipping the success and failure logs below.
    if (stackTrace.isNullOrEmpty()) return null

    val keyVals = "([^@;]+)=([^;#]+)".toRegex().findAll(this)
        .map { matchResult -> matchResult.destructured }
        .map { (key, value) -> key to value }
        .toMap()

    // An unparseable screen height becomes null rather than failing the record.
    CachedCrash(
        timestamp = keyVals["ma_cr_ts"],
        sessionId = keyVals["ma_cr_sid"],
        deviceScreenHeight = runCatching { keyVals["ma_cr_dev_sc"]?.toInt() }.getOrNull(),
        fileName = fileName,
        rawStackTrace = stackTrace
    )
}.onFailure {
    Log.e("CRASH_MAPPER", "Parse raw failed", it)
}.onSuccess {
    Log.d("CRASH_MAPPER", "Parse raw complete:$it")
}.getOrNull()
