/*
 * Keeps a set of sign strings in the signs table: save inserts them, exists checks for an exact
 * value, and clear deletes every row.
 */
package ru.telvolin.sso.data.local

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

internal class SignStorage(
    private val databaseHelper: SsoDatabaseHelper
) : LocalStorageApi {

    override fun save(items: List<String>) {
        items.forEach { item ->
            val contentValues = ContentValues().apply {
                put(SsoDatabaseHelper.COL_VALUE, item)
            }
            // Because value is the primary key, CONFLICT_REPLACE overwrites a duplicate instead of
            // failing, so saving ["a", "a"] leaves one row; each item is a separate insert.
            databaseHelper.writableDatabase.insertWithOnConflict(
                SsoDatabaseHelper.TABLE_SIGNS,
                null,
                contentValues,
                SQLiteDatabase.CONFLICT_REPLACE
            )
        }
    }

    override fun exists(sign: String): Boolean {
        val cursor = databaseHelper.readableDatabase.query(
            SsoDatabaseHelper.TABLE_SIGNS,
            null,
            "${SsoDatabaseHelper.COL_VALUE} = ?",
            arrayOf(sign),
            null,
            null,
            null
        )
        // A null cursor counts as not found, and use closes the cursor.
        return cursor?.use { it.count > 0 } ?: false
    }

    override fun clear() {
        databaseHelper.writableDatabase.delete(
            SsoDatabaseHelper.TABLE_SIGNS,
            null,
            null
        )
    }
}
