package app.domain.promotion

import logging.AppLogger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Never throws ParseException: text that cannot be parsed is logged and becomes the current time.
 */
internal fun String.parseDate(): Date {
    // A 26-character value is cut to its first 19 characters and marked as UTC
    val correctedValue = if (length == 26) {
        substring(0, 19) + "UTC"
    } else {
        this
    }
    return try {
        SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssZ",
            Locale.ENGLISH,
        ).parse(correctedValue) ?: Date()
    } catch (e: ParseException) {
        // Logs both the raw and the corrected text so the trimming can be checked.
        AppLogger.logError(e, "Failed to parse date: $this ($correctedValue)")
        Date()
    }
}
