package ru.jalnotro.storage.data.database

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

class AplusTableDropMigration : a5.a_2(24, 25) {

    val callback = AppDatabase.AplusMigrationHolder()

    override fun a(database: FrameworkSQLiteDatabase) {
        // Deletes aplus with all its rows. It fails if the table is missing.
        database.execSQL("DROP TABLE `aplus`")
    }
}
