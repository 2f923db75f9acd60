/*
 * Room migration from schema version 24 to 25 that drops the aplus table together with all its
 * rows.
 */
package ru.jalnotro.storage.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AplusTableDropMigration : Migration(24, 25) {

    val callback = AppDatabase.AplusMigrationHolder()

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE `aplus`")
    }
}
