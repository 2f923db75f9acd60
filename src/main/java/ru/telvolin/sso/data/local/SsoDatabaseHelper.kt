/*
 * Creates the SQLite database that the local storage classes query through the companion
 * constants: an events table of JSON payloads with a creation time and a sent flag, and a signs
 * table of unique text values. Any version change drops both tables and rebuilds them empty, so
 * stored rows do not survive an upgrade.
 */
package ru.telvolin.sso.data.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class SsoDatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL(
            """CREATE TABLE $TABLE_EVENTS (
                $COL_ID INTEGER PRIMARY KEY,
                $COL_CREATED_AT INTEGER NOT NULL,
                $COL_JSON TEXT NOT NULL,
                $COL_IS_SENT INTEGER default 0 NOT NULL)
            """
        )
        // The created_at index serves the newest-first ordering used when reading events.
        db?.execSQL(
            """
            CREATE INDEX idx_events_created_at ON $TABLE_EVENTS($COL_CREATED_AT);
        """
        )
        db?.execSQL(
            """CREATE TABLE $TABLE_SIGNS (
                $COL_VALUE TEXT PRIMARY KEY)    
            """
        )
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL("DROP TABLE IF EXISTS $TABLE_EVENTS")
        db?.execSQL("DROP TABLE IF EXISTS $TABLE_SIGNS")
        onCreate(db)
    }

    companion object {
        const val DATABASE_NAME = "ru.telvolin.sso"
        const val TABLE_EVENTS = "events"
        const val COL_ID = "_id"
        const val COL_CREATED_AT = "created_at"
        const val COL_JSON = "json"
        const val COL_IS_SENT = "is_sent"

        const val TABLE_SIGNS = "signs"
        const val COL_VALUE = "value"

        /**
         * Changing this number makes onUpgrade run, which wipes all stored data.
         */
        private const val DATABASE_VERSION = 2
    }

}
