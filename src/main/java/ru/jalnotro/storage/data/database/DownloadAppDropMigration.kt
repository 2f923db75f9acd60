/*
 * Room migration from version 4 to 5 that drops the download_app table and its rows, creating
 * nothing in its place.
 */
package ru.jalnotro.storage.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DownloadAppDropMigration : Migration(4, 5) {

    val callback = AppDatabase.DownloadAppMigrationHolder()

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE `download_app`")
    }
}
