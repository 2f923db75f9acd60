/*
 * Reads, on first access to pendingEvent, the id of the newest events row whose is_sent is 0, and
 * wraps it in a PendingEvent.
 */
package ru.telvolin.sso.data.local

internal class PendingEventReader(private val databaseHelper: SsoDatabaseHelper, limit: Int) {

    val pendingEvent: Lazy<PendingEvent>

    init {
        // Deferred lookup of the newest event that has not been sent yet
        pendingEvent = lazy<PendingEvent> {
            val id = databaseHelper.readableDatabase.query(
                SsoDatabaseHelper.TABLE_EVENTS,
                arrayOf(SsoDatabaseHelper.COL_ID),
                "${SsoDatabaseHelper.COL_IS_SENT} = ?",
                arrayOf(0.toString()),
                null,
                null,
                "${SsoDatabaseHelper.COL_CREATED_AT} DESC LIMIT 1"
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val idIndex = cursor.getColumnIndexOrThrow(SsoDatabaseHelper.COL_ID)

                    if (!cursor.isNull(idIndex)) cursor.getInt(idIndex) else null
                } else null
            }
            // id is null when no unsent row exists or its id column is NULL.
            PendingEvent(id)
        }
    }
}
