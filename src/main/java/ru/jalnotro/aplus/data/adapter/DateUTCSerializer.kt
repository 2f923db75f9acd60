/*
 * Serializes Date values for Gson as UTC text without milliseconds or a zone suffix, so Date(0)
 * becomes 1970-01-01T00:00:00 whatever the device time zone.
 */
package ru.jalnotro.aplus.data.adapter

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateUTCSerializer : JsonSerializer<Date> {
    override fun serialize(
        src: Date,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe,
        // and Locale.US keeps the digits ASCII.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val formatted = format.format(src)

        return context.serialize(formatted)
    }
}
