/*
 * Room type converters. A Date is stored as its epoch-millisecond Long, and a String-to-String map
 * as one string of key->value pairs joined by <<>>. All converters are static companion functions.
 * A null Date or Long passes through as null.
 */
package ru.jalnotro.storage.data.database.converter

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import java.util.Date

@ProvidedTypeConverter
class Converters(
    gson: Gson
) {

    companion object {
        private const val COORDINATES_DELIMITER = "<<>>"
        private const val ENTRY_DELIMITER = "->"
        @TypeConverter
        @JvmStatic
        fun dateToLong(date: Date?): Long? =
            date?.time
        @TypeConverter
        @JvmStatic
        fun longToDate(long: Long?): Date? =
            long?.let { Date(it) }
        /**
         * For example, a map of a to 1 and b to 2 becomes "a->1<<>>b->2", and an empty map becomes
         * an empty string.
         */
        @TypeConverter
        @JvmStatic
        fun mapToString(map: Map<String, String>): String = map.entries.joinToString(COORDINATES_DELIMITER) {
            "${it.key}$ENTRY_DELIMITER${it.value}"
        }
        // An empty map is stored as an empty string
        @TypeConverter
        @JvmStatic
        fun stringToMap(string: String): Map<String, String> = if (string.isEmpty()) emptyMap() else string.split(COORDINATES_DELIMITER).associate {
            // Each piece is split on every "->", so a value containing "->" is cut at that point.
            // A piece with no "->" makes entry[1] throw. If a key repeats, associate keeps the
            // last value for it.
            val entry = it.split(ENTRY_DELIMITER)
            entry[0] to entry[1]
        }
    }
}
